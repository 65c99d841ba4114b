/*
 * Gson type token that captures ActivityModel for reflective deserialization.
 */
package com.bravanix.android.ui.home.fragments.discover

import com.google.gson.reflect.TypeToken
import com.bravanix.android.model.local.ActivityModel

class SaveReadBookModelTypeToken : TypeToken<ActivityModel>()
