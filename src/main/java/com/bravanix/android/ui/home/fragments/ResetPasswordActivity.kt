/*
 * Shows a centered, title-less dialog where the user enters a new password for the account given
 * by userId and sends it to the server. When the reset button is tapped, the trimmed text is
 * checked and then passed to resetPassword. That method shows a loading dialog that cannot be
 * cancelled and queues an asynchronous request. The response either reports an error through a
 * toast or hands this fragment's dialog to the listener registered with navigator. The listener is
 * only called if navigator has been called before the response arrives.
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
import com.bravanix.android.databinding.ChangePasswordDialogBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.ResetPassword
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * userId is sent as text in the request, so the default 0 is sent as "0".
 */
class ResetPasswordActivity( var userId:Int = 0) : DialogFragment() {

    private var binding: ChangePasswordDialogBinding? = null
    /**
     * Stays null until navigator is called, and a successful response then has nothing to notify.
     */
    var listener: OTPClikListener? = null
    var loadingDialog: LoadingDialog? = null
    var sb = StringBuilder()

    interface OTPClikListener {
        fun resetSuccessFull(dialg: Dialog?)
    }

    fun navigator(listener: OTPClikListener) {
        this.listener = listener
    }

    /**
     * Removing the title and making the window background transparent lets the inflated layout
     * draw its own frame.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordDialogBinding.inflate(inflater, container, false)

        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.resetBtn.setOnClickListener {
            // The check uses the trimmed text that is sent, so a password of only spaces is refused.
            if (binding!!.password.text.toString().trim().length == 0) {
                Toast.makeText(
                    requireActivity(),
                    requireActivity().getString(R.string.password_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                resetPassword(binding!!.password.text?.trim().toString())
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateDialog builds the dialog, so the dialog is built
        // with the CustomDialog theme.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so the width can be stretched to full screen
        // while the height follows the content.
        val window = dialog!!.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun resetPassword(password: String) {
        loadingDialog = LoadingDialog()
        // This uses the host activity's fragment manager, so it throws if the fragment is no
        // longer attached when the button is tapped.
        loadingDialog!!.show(activity?.supportFragmentManager!!, "null")
        // Because the loading dialog cannot be cancelled, the user waits until one of the two
        // callbacks dismisses it.
        loadingDialog?.isCancelable = false
        val call = ApiManager.create().resetPassword(password,userId.toString())
        call.enqueue(object : Callback<ResetPassword> {
            override fun onResponse(
                call: Call<ResetPassword>,
                response: Response<ResetPassword>
            ) {

                // A 400 gets the generic message, while any other non-success code, such as 500,
                // is turned into text by Utill.Errors(500, activity).
                if (!response.isSuccessful) {
                    if (response.code() == 400) {
                        // The toast is skipped when the fragment has left its activity before the
                        // response arrives.
                        activity?.let {
                            Toast.makeText(
                                it, it.getString(R.string.something_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        activity?.let {
                            Toast.makeText(
                                it,
                                Utill.Errors(response.code(), requireActivity()),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                } else {

                    // The listener receives the dialog itself and decides whether to close it,
                    // because nothing here dismisses it.
                    dialog?.let { listener?.resetSuccessFull(it) }


                }
                // This runs after both the error and the success branch, so the loading dialog is
                // removed once the response has been handled.
                loadingDialog?.dismiss()
            }

            // This is reached when no HTTP response was received at all, for example when the
            // network is unavailable.
            override fun onFailure(call: Call<ResetPassword>, t: Throwable) {
                loadingDialog?.dismiss()
                activity?.let {
                    Toast.makeText(
                        it, requireActivity().getString(R.string.error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }
}
