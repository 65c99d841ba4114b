/*
 * A token and three user strings, all nullable and empty unless given.
 */
package com.bravanix.android.model.remote

data class UserToken(
    val token: String? = "",
    val user_email: String? = "",
    val user_nicename: String? = "",
    val user_display_name: String? = ""
)
