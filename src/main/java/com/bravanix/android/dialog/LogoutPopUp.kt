/*
 * Asks the user to confirm a logout. The yes button dismisses the popup and then calls the
 * listener given to navigator; the no button only dismisses.
 */
package com.bravanix.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.bravanix.android.R

class LogoutPopUp : DialogFragment() {
    private var listener: clickListener? = null

    interface clickListener {
        fun logout()
    }

    fun navigator(listener: clickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_logout_pop_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs after dismiss has been requested. With no listener set, yes behaves
        // like no.
        view.findViewById<AppCompatButton>(R.id.yesbtn)!!.setOnClickListener {
            dismiss()
            listener?.logout()
        }
        view.findViewById<AppCompatButton>(R.id.noBtn)!!.setOnClickListener { dismiss() }
    }
}
