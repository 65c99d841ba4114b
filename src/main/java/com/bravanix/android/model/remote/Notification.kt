/*
 * An image, title and type string, each nullable and empty by default.
 */
package com.bravanix.android.model.remote

data class Notification(val image: String? = "", val title: String? = "", val type: String? = "")
