/*
 * Shows a centred, untitled dialog where the user enters an email to request a password reset. A
 * tap on the button trims the input and rejects it when empty; otherwise forgotPassword shows a
 * non-cancellable LoadingDialog and sends the request asynchronously through ApiManager. The
 * callback reports failures with toasts and hands this dialog and the email to the listener on
 * success. The dialog does not close itself on success, and the loading dialog is dismissed
 * whether the request gets a response or fails.
 */
package com.bravanix.android.ui.home.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentForgotPasswordDialogBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.UserForgotPass
import com.bravanix.android.utils.Utill
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordDialog : DialogFragment() {

    var binding: FragmentForgotPasswordDialogBinding? = null

    /**
     * The listener must be set before a response arrives, because success is reported only through
     * a safe call on it and is otherwise dropped.
     */
    fun navigator(listener: ForgetClikListener) {
        this.listener = listener
    }

    interface ForgetClikListener {
        fun successfull(dialg: Dialog, email: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature is requested on the fresh dialog before any content view is set, as
        // Android requires. The transparent background lets the layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }


    var loadingDialog: LoadingDialog? = null
    var listener: ForgetClikListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForgotPasswordDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.forgotButton.setOnClickListener {
            // The emptiness check uses the trimmed text that is sent, so input of only spaces is
            // refused.
            if (binding!!.emailAddress.text.toString().trim().isEmpty()) {
                if (activity != null) Toast.makeText(
                    activity,
                    requireActivity().getString(R.string.email_required), Toast.LENGTH_SHORT
                ).show()
            } else
                forgotPassword(binding!!.emailAddress.text.toString().trim())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so full width with content
        // height is applied here rather than earlier.
        val window = dialog!!.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    private fun forgotPassword(email: String) {

        loadingDialog = LoadingDialog()
        loadingDialog!!.show(activity!!.supportFragmentManager, "null")
        // Back presses cannot dismiss the loading dialog while the request is pending.
        loadingDialog!!.isCancelable = false

        val call = ApiManager.create().forgotPassword(email)
        call.enqueue(object : Callback<UserForgotPass> {
            override fun onResponse(call: Call<UserForgotPass>, response: Response<UserForgotPass>) {
                if (!response.isSuccessful) {
                    // A 400 response is shown as an invalid email. Any other failing code, for
                    // example 500, gets its text from Utill.Errors.
                    if (response.code() == 400) {
                        // The callback can arrive after the fragment is detached, and
                        // requireActivity would throw then, so each toast is guarded by the
                        // activity check.
                        if (activity != null) Toast.makeText(
                            activity,
                            requireActivity().getString(R.string.invalid_email), Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        if (activity != null) Toast.makeText(
                            activity,
                            Utill.Errors(response.code(), requireActivity()),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // The dialog is null once the fragment's dialog has been destroyed, and in
                    // that case success is not reported.
                    if (dialog != null)
                        listener?.successfull(dialog!!, email)


                }
                // The loading dialog is dismissed after every response outcome, whether error or
                // success.
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
            }

            // This path covers network errors or a response that could not be read. These show a
            // generic error toast instead of a status-specific one.
            override fun onFailure(call: Call<UserForgotPass>, t: Throwable) {
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
                if (activity != null) Toast.makeText(
                    activity,
                    requireActivity().getString(R.string.error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


}
