/*
 * Receives the picked color as a string.
 */
package com.bravanix.android.utils.dialog.colorPicker

interface ColorPickerListener {
    fun OnColorPicker(color: String)
}
