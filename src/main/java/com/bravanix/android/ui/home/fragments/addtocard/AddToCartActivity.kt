/*
 * Shows a cart web page inside a WebView, signed in through cookies taken from stored session
 * data. onCreate applies the saved colour theme before inflating the layout. It then clears the
 * WebView cache and history and every cookie. It seeds the cookie store with
 * BookCheckoutActivity.vcookie followed by the stored login cookies, and only then loads the page.
 * Each finished load scrolls both the web view and its enclosing scroll view back to the top.
 */
package com.bravanix.android.ui.home.fragments.addtocard

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentAddToCartBinding
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class AddToCartActivity : LocalizationActivity() {
    val domain: String = "https://bookstore.example"
    val url: String = "https://bookstore.example/cart/?platform=android"
    var binding: FragmentAddToCartBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before inflate, because setTheme only styles views created after it is called.
        setThemes()
        binding = FragmentAddToCartBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Consume move gestures so the web page itself does not scroll
        binding!!.webview?.setOnTouchListener { v, event -> event.action == MotionEvent.ACTION_MOVE }
        // For "AR" the back button is turned 180 degrees so its arrow points the other way for
        // right-to-left reading.
        if (UserSession.getLang(this) == "AR") {
            binding!!.menuBtn.rotation = 180f
        }

        binding!!.menuBtn.setOnClickListener {
            finish()
        }

        binding!!.webview?.clearCache(true);
        binding!!.webview?.clearHistory()


        binding!!.webview.webViewClient = object : WebViewClient() {
            // Resets the page and the outer scroll view to the top, so a newly loaded page never
            // keeps the previous scroll offset.
            override fun onPageFinished(view: WebView, url: String?) {
                view.scrollTo(0, 0)
                binding!!.scrollView?.scrollTo(0, 0);
            }
        }
        binding!!.webview?.getSettings()?.setJavaScriptEnabled(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Wiping first leaves only the cookies set below, so none from an earlier session are
        // sent.
        clearCookies(cookieManager)
        val loginCookie = UserSession.getLoginCookie(this)?.loginCookie
        // Shared cookies go in before the login cookies, so a login cookie with the same name and
        // path replaces the shared value.
        for (cookie in BookCheckoutActivity.vcookie) {
            cookieManager.setCookie("https://bookstore.example/", cookie)
        }

        loginCookie?.forEach { cookie ->
            cookieManager.setCookie("https://bookstore.example/", cookie)
        }
        cookieManager.setAcceptThirdPartyCookies(binding!!.webview, true)


        // Loaded last, so the first request already carries the cookies set above.
        binding!!.webview?.loadUrl(url)
        binding!!.webview?.setLayerType(View.LAYER_TYPE_HARDWARE, null)


    }
    private fun setThemes() {

        // A missing colour defaults to "1", which falls to the else branch and AppTheme. For
        // example, "7" picks AppThem7 and "16" picks AppTheme. The value is also kept in
        // Utill.color for other screens.
        Utill.color = UserSession.getbgColor(this) ?: "1"
            when (Utill.color) {
            "2" -> setTheme(R.style.AppTheme2)
            "3" -> setTheme(R.style.AppTheme3)
                "4" -> setTheme(R.style.AppTheme4)
                "5" -> setTheme(R.style.AppThem5)
                "6" -> setTheme(R.style.AppThem6)
                "7" -> setTheme(R.style.AppThem7)
                "8" -> setTheme(R.style.AppThem8)
                "9" -> setTheme(R.style.AppThem9)
                "10" -> setTheme(R.style.AppThem10)
                "11" -> setTheme(R.style.AppThem11)
                "12" -> setTheme(R.style.AppThem12)
                "13" -> setTheme(R.style.AppThem13)
                "14" -> setTheme(R.style.AppThem14)
                "15" -> setTheme(R.style.AppThem15)
                else -> setTheme(R.style.AppTheme)
        }
    }

    fun clearCookies(cookieManager : CookieManager?) {
        // A null manager makes this a no-op; flush writes the emptied cookie store to storage.
        cookieManager?.removeAllCookies(null)
        cookieManager?.flush()
    }
}
