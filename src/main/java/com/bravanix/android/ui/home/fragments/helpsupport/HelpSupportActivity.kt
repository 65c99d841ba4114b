/*
 * Help screen that shows either a contact page or the FAQ in a WebView, chosen by the "whichView"
 * intent extra. The FAQ case also fetches page 1 of the FAQ list from the API and fills faqRV with
 * a FaqAdapter. Both cases build a page address that carries the platform and the lowercased
 * language, then load it with JavaScript on. The stored profile photo is shown in the header.
 */
package com.bravanix.android.ui.home.fragments.helpsupport

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bumptech.glide.Glide
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentHelpSupportBinding
import com.bravanix.android.model.remote.FaqResponse
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HelpSupportActivity : LocalizationActivity() {

    var binding: FragmentHelpSupportBinding? = null
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated because setTheme only affects views
        // created after it.
        setThemes()
        binding = FragmentHelpSupportBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Any other value takes the FAQ branch, and so does a missing extra, which gives null.
        val whichView = intent.getStringExtra("whichView")

        if (whichView == "contactUs") {
            // The language code is lowercased, so "AR" gives lang=ar; with none stored, lang=en.
            url = "https://helpdesk.example/contact-us-mobile/?platform=android&lang=${
                (UserSession.getLang(
                    this
                ) ?: "EN").lowercase(Locale.ROOT)
            }"
        } else {
            binding!!.textView8.text = getString(R.string.faq)
            getFaq(1)
            url = "https://helpdesk.example/faq-2/?platform=android&lang=${
                (UserSession.getLang(
                    this
                ) ?: "EN").lowercase(Locale.ROOT)
            }"
        }

        // Only the exact uppercase "AR" flips the back arrow to point the other way.
        if (UserSession.getLang(this) == "AR") {
            binding!!.backBtn.rotation = 180f
        }

        binding!!.backBtn.setOnClickListener {
            finish()
        }

        setData()
        // With a plain WebViewClient, followed links load inside this WebView instead of being
        // passed to another app.
        binding!!.webView.webViewClient = WebViewClient()

        val webSettings = binding!!.webView.settings
        if (webSettings != null) {
            webSettings.javaScriptEnabled = true
        }

        binding!!.webView.loadUrl(url)
        binding!!.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * The call is queued asynchronously with the stored token as a Bearer header. The progress bar
     * is shown first and hidden in both callbacks, so it goes away after a success, an error
     * status or a network failure.
     */
    private fun getFaq(page: Int) {
        binding!!.progressBar.visibility = View.VISIBLE
        ApiManager.create().getFaq(
            "Bearer " + UserSession.getAccessToken(this),
            page
        ).enqueue(object: Callback<FaqResponse> {
            override fun onResponse(call: Call<FaqResponse>, response: Response<FaqResponse>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A missing body, data or faq list gives an empty adapter, so the list shows
                    // no rows.
                    binding!!.faqRV.adapter = FaqAdapter(this@HelpSupportActivity, body?.data?.faq ?: arrayListOf())
                }
                binding!!.progressBar.visibility = View.GONE
            }

            override fun onFailure(call: Call<FaqResponse>, t: Throwable) {
                binding!!.progressBar.visibility = View.GONE
            }

        })
    }

    /**
     * The header image is set only for a non-empty photo string, and the placeholder shows while
     * Glide loads it.
     */
    private fun setData() {
        val user = UserSession.getUserProfile(this)
        user?.photo?.let {
            if (it.isNotEmpty()) {
                Glide.with(binding!!.profileImage).load(it).placeholder(R.drawable.placeholder)
                    .into(binding!!.profileImage)
            }
        }
    }


    private fun setThemes() {
        // With no stored colour, "1" is used and falls to the else case. For example, "3" selects
        // AppTheme3, while "1" or "16" gives AppTheme.
        Utill.setColor(UserSession.getbgColor(this) ?: "1")
        when (Utill.getColor()) {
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

}
