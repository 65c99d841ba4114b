/*
 * Wraps a single photo string, which is empty when none is passed.
 */
package com.bravanix.android.model.local

data class UserPhoto(var photo : String = "")
