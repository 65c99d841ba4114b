/*
 * Shows the terms-and-conditions or privacy-policy web page in a centred, untitled dialog and
 * reports the user's choice to a listener. A caller sets isPrivacyPolicy and listener before
 * showing it; onCreate applies the dialog style, onCreateDialog removes the title and frame,
 * onViewCreated wires the buttons and loads the page, and onStart stretches the window to full
 * width. Accept and cancel call the listener with true or false and dismiss, while the close icon
 * dismisses without calling it.
 */
package com.bravanix.android.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.webkit.WebView

import androidx.fragment.app.DialogFragment

import com.bravanix.android.R

class TermsConditonsDialog : DialogFragment() {

    /**
     * Optional; when null the buttons still dismiss the dialog, but the choice goes nowhere.
     */
    var listener: ontermsConsitionsLinsteren? = null
    /**
     * Read in onViewCreated to pick the page, so it must be set before the dialog is shown.
     */
    var isPrivacyPolicy: Boolean = false


    interface ontermsConsitionsLinsteren {
        fun TermsContionsNaviagtor(isAcept: Boolean)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.apply {
            // A window feature can only be requested before content is added, so it is done right
            // after the dialog is built.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
        }


        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms_conditons_dialog, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val cancel_btn = view.findViewById<Button>(R.id.cancel)
        val accept_btn = view.findViewById<Button>(R.id.accept)
        val iv_close = view.findViewById<ImageView>(R.id.close)
        val webView = view.findViewById<WebView>(R.id.webview)


        cancel_btn?.setOnClickListener {

            listener?.TermsContionsNaviagtor(false)
            dialog?.dismiss()
        }
        accept_btn?.setOnClickListener {
            listener?.TermsContionsNaviagtor(true)
            dialog?.dismiss()
        }

        iv_close?.setOnClickListener {

            dialog?.dismiss()
        }

        val settings = webView.settings
        settings.javaScriptEnabled = true

        // The pages are always requested in English
        val lang = activity?.let { "en" }
        // lang is "en" while the fragment is attached and null otherwise, so locale is "en" in
        // both cases.
        val locale = if (lang.isNullOrEmpty()) "en" else lang

        var url: String? = null
        if (isPrivacyPolicy) {
            url = "https://portal.example/privacy-policy/?source=mobile&lang=$locale"
        } else {
            url = "https://portal.example/terms-and-conditions/?source=mobile&lang=$locale"
        }

        webView?.loadUrl(url)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }


    fun hideKeyboard(view: View) {
        // The service is looked up through the activity, so call this only while the fragment is
        // attached.
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog window exists, so the size sticks: the width fills the screen and
        // the height follows the content.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
