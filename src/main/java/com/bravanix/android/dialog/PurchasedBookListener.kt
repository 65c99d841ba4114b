/*
 * Callback that DialogPurchasedBook invokes on its library click, before dismissing.
 */
package com.bravanix.android.dialog

interface PurchasedBookListener {
    fun onGotoMyLibrary()
}
