/*
 * Mutable holder of two flags that default to false, plus an email and password that default to
 * empty.
 */
package com.bravanix.android.model.remote

data class UserSmartLogin(
    var isSmartLogin: Boolean = false,
    var autoLogin: Boolean = false,
    var email: String = "",
    var password: String = ""
)
