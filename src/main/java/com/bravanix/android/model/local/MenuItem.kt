/*
 * A Menu subclass pairing a title with an Int icon; equality compares both.
 */
package com.bravanix.android.model.local

data class MenuItem (var title: String,
                     var icon: Int):Menu()
