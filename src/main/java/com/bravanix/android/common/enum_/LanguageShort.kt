/*
 * Turns a language display name into a two-letter code, falling back to EN.
 */
package com.bravanix.android.common.enum_

class LanguageShort (val title: String) {

    fun title(): String = run {
        when (title) {
            "العربية" -> "AR"
            "English" -> "EN"
            "Français" -> "FR"
            else -> "EN"
        }
    }
}
