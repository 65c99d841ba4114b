/*
 * status and data have no defaults and are not nullable, so both must be supplied.
 */
package com.bravanix.android.model.remote

data class NotificationResponse(val status: Int, val message: String? = "", val data: ArrayList<Notification>)
