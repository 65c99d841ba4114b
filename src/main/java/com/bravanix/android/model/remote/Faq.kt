/*
 * Holds post_title and post_content, each nullable and empty unless given.
 */
package com.bravanix.android.model.remote

data class Faq(val post_title: String? = "", val post_content: String? = "")
