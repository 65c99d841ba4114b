/*
 * Shows BookCheckoutFragment for the Product in the "product" extra and runs its purchase. buy
 * picks the free-order call or the add-to-cart call, and FreeBookCallback or CookiesCodeCallback
 * handles the answer. showSuccessDialog empties Utill's book lists and opens DialogPurchasedBook,
 * whose "go to library" choice returns to MainActivity.
 */
package com.bravanix.android.ui.home.fragments.discover

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.dialog.DialogPurchasedBook
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.dialog.PurchasedBookListener
import com.bravanix.android.model.remote.Product
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

/** The book page of the "product" extra: BookCheckoutFragment's screen; buying goes through FreeBookCallback / CookiesCodeCallback. */
class BookCheckoutActivity : LocalizationActivity(), PurchasedBookListener {
    companion object {
        /**
         * Companion state: one list shared by every instance for as long as the process lives.
         */
        var vcookie: MutableList<String> = mutableListOf()
    }
    var model: Product? = null
    /**
     * Null until the fragment is attached, and also when onCreate finished early for a missing
     * extra.
     */
    val binding get() = (supportFragmentManager.findFragmentById(R.id.main_frame) as BookCheckoutFragment?)?.binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null) // the fragment is made anew from the extra (it has no no-argument constructor)
        Utill.color = UserSession.getbgColor(this) ?: "1"
        setTheme(listOf(R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4, R.style.AppThem5, R.style.AppThem6, R.style.AppThem7, R.style.AppThem8,
            R.style.AppThem9, R.style.AppThem10, R.style.AppThem11, R.style.AppThem12, R.style.AppThem13, R.style.AppThem14, R.style.AppThem15)
            .getOrNull((Utill.color.toIntOrNull() ?: 0) - 2) ?: R.style.AppTheme)
        setContentView(FrameLayout(this).apply { id = R.id.main_frame })
        // Without the extra, the activity finishes before any fragment is added.
        model = intent.getParcelableExtra<Product>("product") ?: return finish()
        // commitNow attaches the fragment at once, so binding works as soon as onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.main_frame, BookCheckoutFragment(model!!, false)).commitNow()
    }

    /** Free book: order/add; paid book: admin-ajax add-to-cart, then the cart web page. */
    fun buy(token: String) {
        val dialog = LoadingDialog()
        dialog.show(supportFragmentManager, "null")
        dialog.isCancelable = false
        // model was set in onCreate. The free flag decides which request is sent.
        if (model!!.is_free) ApiManager.create().buyFreeBook("Bearer $token", model!!.id).enqueue(FreeBookCallback(dialog, this))
        else ApiManager.create().getCookies("woocommerce_ajax_add_to_cart", model!!.id, "", "1", "0", "android")
            .enqueue(CookiesCodeCallback(dialog, this))
    }

    fun showSuccessDialog() {
        Utill.topList.clear()
        Utill.newList.clear()
        Utill.popularList.clear()
        Utill.bestsellerList.clear()
        DialogPurchasedBook().apply { setListner(this@BookCheckoutActivity); isCancelable = false }.show(supportFragmentManager, "")
    }

    override fun onGotoMyLibrary() {
        // CLEAR_TOP closes any activities above an existing MainActivity, and gotolibrary is
        // passed along with the intent.
        startActivity(Intent(this, MainActivity::class.java).putExtra("gotolibrary", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
