/*
 * Shows the purchased-book layout as a dialog fragment. Clicking goToLibray tells the listener set
 * through setListner and then dismisses; with no listener set, the click only dismisses.
 */
package com.bravanix.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravanix.android.databinding.FragmentDialogPurchasedBookBinding

class DialogPurchasedBook : DialogFragment() {
    private var listener: PurchasedBookListener? = null

    fun setListner(listener: PurchasedBookListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogPurchasedBookBinding.inflate(inflater, container, false)
        binding.goToLibray.setOnClickListener {
            listener?.onGotoMyLibrary()
            dismiss()
        }
        return binding.root
    }
}
