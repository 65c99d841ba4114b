/*
 * Inflates fragment_message_pop_up and fills in the title and message passed to the constructor.
 * Both button clicks go to the listener set by navigator, and nothing happens when none is set.
 */
package com.bravanix.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bravanix.android.R

/** A title, a message and two buttons; the positive one hands the popup's type to the listener. */
class MessagePopUp(private val title: String, private val message: String, private val type: String) : DialogFragment() {
    private var listener: clikListener? = null

    interface clikListener {
        fun postiveBtnClick(dialg: Dialog, message: String)
        fun nagtiveBtnClick(dialg: Dialog)
    }

    fun navigator(listener: clikListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_pop_up, container, false).apply {
            findViewById<TextView>(R.id.title).text = title
            findViewById<TextView>(R.id.message).text = message
            // dialog!! is read at click time, once the fragment is showing as a dialog. Neither
            // button closes the popup here, so the listener receives the Dialog and dismisses it
            // itself.
            findViewById<View>(R.id.postiveBtn).setOnClickListener { listener?.postiveBtnClick(dialog!!, type) }
            findViewById<View>(R.id.negtiveBtn).setOnClickListener { listener?.nagtiveBtnClick(dialog!!) }
        }
}
