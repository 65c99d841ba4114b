/*
 * Fragment form of the cart web view, loading the checkout page with cookies handed in through the
 * constructor. onCreateView only inflates the layout, and onViewCreated does the setup. The back
 * button swaps DiscoverFragment into main_frame. Setup clears cache, history and all cookies, sets
 * vcookie and then the stored login cookies for the site, and finally loads the page.
 */
package com.bravanix.android.ui.home.fragments.addtocard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentAddToCartBinding
import com.bravanix.android.ui.home.fragments.discover.DiscoverFragment
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class AddToCartFragment(val vcookie: List<String>) : Fragment() {
    val domain : String = "https://bookstore.example"
    val url = "https://bookstore.example/checkout/"
    var binding: FragmentAddToCartBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager.
        binding = FragmentAddToCartBinding.inflate(inflater, container, false)

        return binding!!.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.menuBtn?.setOnClickListener {
            // If the fragment is detached from its activity, the click does nothing.
            activity?.supportFragmentManager?.let { it1 ->
                Utill.replaceFragmentToActivity(it1,
                    DiscoverFragment(), R.id.main_frame)
            }
        }
        binding!!.webview?.clearCache(true)
        binding!!.webview?.clearHistory()
        // A plain WebViewClient keeps followed links inside this WebView instead of opening
        // another app.
        binding!!.webview?.webViewClient = WebViewClient()

        binding!!.webview?.settings?.javaScriptEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        clearCookies(cookieManager)
        // Null when there is no activity or no stored login, in which case only vcookie is
        // applied.
        var loginCookie = activity?.let { UserSession.getLoginCookie(it)?.loginCookie }
        vcookie.forEach {
                cookie ->
            cookieManager.setCookie("https://bookstore.example/", cookie)
        }

        loginCookie?.forEach { cookie ->
            cookieManager.setCookie("https://bookstore.example/", cookie)
        }
        // Lets the page keep cookies set by other hosts it loads from.
        cookieManager.setAcceptThirdPartyCookies(binding!!.webview, true)

        binding!!.webview?.loadUrl(url)

    }

    fun clearCookies(cookieManager : CookieManager?) {
        cookieManager?.removeAllCookies(null)
        cookieManager?.flush()
    }

    override fun onPause() {
        super.onPause()
    }



}
