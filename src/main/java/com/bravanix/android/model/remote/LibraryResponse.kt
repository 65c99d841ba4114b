/*
 * A status, a message and a Product list that is empty by default.
 */
package com.bravanix.android.model.remote

data class LibraryResponse(val status: Int? = 0, val message: String? = "", val data: ArrayList<Product>? = ArrayList())
