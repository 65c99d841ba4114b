/*
 * Maps a book category status to its backend string key.
 */
package com.bravanix.android.common.enum_

enum class CategoryStatus(val value :String){
    Purchased("book.purchased")
}
