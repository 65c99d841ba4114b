/*
 * A response with an integer status, an optional message and a list of Countries.
 */
package com.bravanix.android.model.remote

data class CountryResponse(
    val status: Int,
    val message: String? = "",
    val data: ArrayList<Countries>
)
