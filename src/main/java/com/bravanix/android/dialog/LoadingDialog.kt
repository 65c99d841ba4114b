/*
 * Shows fragment_loading_dialog as a titleless dialog on a transparent window, and sends every
 * dismissal through dismissAllowingStateLoss.
 */
package com.bravanix.android.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.bravanix.android.R

/** A spinner over the screen while a call runs; dismiss() is safe late (after state was saved) or twice. */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loading_dialog, container, false)

    @Suppress("DEPRECATION")
    override fun dismiss() {
        // fragmentManager is null while the fragment is not attached, so a dismiss before show or
        // after removal does nothing.
        if (fragmentManager != null) dismissAllowingStateLoss()
    }

    fun dismissDialog() = dismiss()
}
