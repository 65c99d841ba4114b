/*
 * A code and a message, each nullable and empty unless given.
 */
package com.bravanix.android.model.remote

data class ErrorBody(val code: String? = "", val message: String? = "")
