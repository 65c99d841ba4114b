/*
 * A name paired with an int image value, compared by both fields.
 */
package com.bravanix.android.model

data class LangModel(val name: String, val image: Int)
