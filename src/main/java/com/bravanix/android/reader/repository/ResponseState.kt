/*
 * Outcome states a screen observes: loading, success with any data, failure with a message, or a
 * coded validation error.
 */
package com.bravanix.android.reader.repository

sealed class ResponseState {
    object Loading : ResponseState()
    data class Success<T>(val data: T) : ResponseState()
    data class Failed(val message: String) : ResponseState()
    data class ValidationError(val code: Int, val message: String) : ResponseState()
}
