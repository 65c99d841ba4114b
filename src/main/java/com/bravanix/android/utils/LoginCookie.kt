/*
 * Mutable holder for an optional list of strings, null until assigned.
 */
package com.bravanix.android.utils

data class LoginCookie(var loginCookie: List<String>? = null)
