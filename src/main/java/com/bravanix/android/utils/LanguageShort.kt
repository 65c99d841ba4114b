/*
 * Maps a display language name to a two-letter code, falling back to "EN" for any unmatched name.
 */
package com.bravanix.android.utils

class LanguageShort(private val title: String) {

    fun title(): String {
        return when (title) {
            "English" -> "EN"
            "Français" -> "FR"
            "العربية" -> "AR"

            else -> {
                "EN"
            }
        }
    }
}
