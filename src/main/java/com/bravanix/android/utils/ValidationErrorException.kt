/*
 * Exception that carries a numeric error code, 0 by default, and an optional message.
 */
package com.bravanix.android.utils

class ValidationErrorException : Exception {
    var errorCode: Int = 0

    constructor(errorCode: Int) : super() {

        this.errorCode = errorCode
    }

    constructor(errorCode: Int, message: String) : super(message) {

        this.errorCode = errorCode
    }
}
