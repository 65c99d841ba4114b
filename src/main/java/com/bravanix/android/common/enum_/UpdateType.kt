/*
 * Maps the user update kind to its backend string key.
 */
package com.bravanix.android.common.enum_

enum class UpdateType {
    UserUpdate;

    fun title(): String = run {
        when (this) {
            UserUpdate -> "update"

        }
    }
}
