/*
 * A status and optional FaqData, whose faq list starts empty rather than null.
 */
package com.bravanix.android.model.remote

data class FaqResponse(val status: Int? = 0, val data: FaqData? = null)

data class FaqData(val faq: ArrayList<Faq>? = ArrayList())
