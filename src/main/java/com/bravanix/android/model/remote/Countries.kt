/*
 * Pairs a required country name with an optional code that defaults to empty.
 */
package com.bravanix.android.model.remote

data class Countries(
    val code: String? = "",
    val name: String
)
