/*
 * Carries only an integer status, which has no default and must be supplied.
 */
package com.bravanix.android.model.remote

data class BuyBook (
        val status : Int
)
