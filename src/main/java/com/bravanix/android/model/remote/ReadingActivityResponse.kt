/*
 * Pairs a status flag, false by default, with one ActivityModel result.
 */
package com.bravanix.android.model.remote

import com.bravanix.android.model.local.ActivityModel

data class ReadingActivityResponse(val status : Boolean = false,
                                   val activityModel: ActivityModel )
