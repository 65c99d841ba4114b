/*
 * Collects a four-digit one-time code through four single-character fields and sends it, together
 * with the email, to the server for verification. Text watchers on each field share the
 * StringBuilder sb, whose length records how many fields have been filled in order and decides
 * where focus moves. Typing the fourth digit hides the keyboard and calls validate, as does the
 * verify button. validate joins the field texts, and verifyOtpApi shows a loading dialog, runs the
 * Retrofit call and passes the dialog and returned number to the listener registered through
 * navigator.
 */
package com.bravanix.android.ui.home.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.OtpDialogBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.OTPVerify
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * email is sent to the server alongside the code; it defaults to empty.
 */
class OTPVerificationDialog(
   var email: String = ""
) : DialogFragment() {
    var binding: OtpDialogBinding?=null
    /**
     * Stays null unless navigator is called, in which case a successful verification reaches no
     * one.
     */
    var listener: OTPClikListener? = null
    /**
     * Its length runs from 0 to 4, and each watcher compares it with its own field's position
     * before adding or removing a digit.
     */
    var sb: StringBuilder = StringBuilder()
    var loadingDialog: LoadingDialog?=null




    fun navigator(listener: OTPClikListener) {
        this.listener = listener
    }

    /**
     * Drops the title bar and makes the window background transparent and centred, so only the
     * inflated layout is visible.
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
        binding = OtpDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            binding!!.cancelBtn.setOnClickListener { dialog?.dismiss() }
            otp1.requestFocus()
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            message.text = getString(R.string.enter_otp)


            // Each field holds one digit; sb mirrors the entered digits and drives focus movement
            otp1.addTextChangedListener(object : TextWatcher {
                // Field 1 is about to change, so its recorded digit is dropped first; for example,
                // deleting "5" from otp1 empties sb before onTextChanged runs.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    if (sb.isNotEmpty() && sb.length == 1) {
                        sb.deleteCharAt(0)

                    }
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Records a digit only when nothing is recorded yet; typing "7" gives sb "7"
                    // and moves focus to otp2.
                    if (sb.isEmpty() && s?.length == 1) {
                        sb.append(s)
                        otp1.clearFocus()

                        otp2.requestFocus()
                        otp2.isCursorVisible = true

                    }

                }
                override fun afterTextChanged(s: Editable?) {
                    // Keeps focus on the first field while no digit is recorded, such as after it
                    // has been cleared.
                    if (sb.isEmpty()) {
                        otp1.requestFocus()
                    }


                }
            })



            otp2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Editing a filled second field removes the second recorded digit and sends
                    // focus back to otp1.
                    if (sb.isNotEmpty() && sb.length == 2) {
                        sb.deleteCharAt(1)
                        otp2.clearFocus()
                        otp1.requestFocus()
                        otp1.isCursorVisible = true

                    }

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Appends only when exactly one digit is already recorded; with sb "7", typing
                    // "3" gives "73" and moves focus to otp3.
                    if (sb.isNotEmpty() && sb.length == 1 && s?.length == 1) {
                        sb.append(s)
                        otp2.clearFocus()
                        otp3.requestFocus()
                        otp3.isCursorVisible = true

                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    if (sb.isNotEmpty() && sb.length == 1 && s?.length == 1) {
                        otp2.requestFocus()
                    }

                }
            })


            otp3.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    if (sb.isNotEmpty() && sb.length == 3) {
                        sb.deleteCharAt(2)
                        otp3.clearFocus()
                        otp2.requestFocus()
                        otp2.isCursorVisible = true

                    }

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // With sb "73", typing "1" gives "731" and moves focus to otp4.
                    if (sb.isNotEmpty() && sb.length == 2 && s?.length == 1) {
                        sb.append(s)
                        otp3.clearFocus()
                        otp4.requestFocus()
                        otp4.isCursorVisible = true

                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    if (sb.isNotEmpty() && sb.length == 2 && s?.length == 1) {
                        otp3.requestFocus()

                    }


                }
            })


            otp4.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Editing a filled fourth field removes the last recorded digit and moves
                    // focus back to otp3.
                    if (sb.isNotEmpty() && sb.length == 4) {
                        sb.deleteCharAt(3)
                        otp4.clearFocus()
                        otp3.requestFocus()
                        otp3.isCursorVisible = true
                    }
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // The fourth digit completes sb to four characters, hides the keyboard and
                    // submits at once without the verify button.
                    if (sb.isNotEmpty() && sb.length == 3 && s?.length == 1) {
                        sb.append(s)
                        otp4.clearFocus()
                        hideKeyboard(activity!!)
                        validate()
                    }



                }
                override fun afterTextChanged(s: Editable?) {
                    if (sb.isNotEmpty() && sb.length == 3 && s?.length == 1) {
                        otp4.requestFocus()

                    }
                }
            })

            // Manual submission, which also covers fields filled out of order, where the sb checks
            // never reach the automatic submit.
            verifyBtn.setOnClickListener {
                validate()
            }
        }


    }


    /**
     * Reads the visible field texts rather than sb, and shows a toast instead of calling the
     * server when any field is empty.
     */
    private fun validate() {
        if (binding!!.otp1.text.toString().isNotEmpty() && binding!!.otp2.text.toString()
                .isNotEmpty() && binding!!.otp3.text.toString()
                .isNotEmpty() && binding!!.otp4.text.toString().isNotEmpty()
        ) {
            // Joins the fields in order, so "7", "3", "1", "9" is sent as "7319".
            verifyOtpApi("" + binding!!.otp1.text + binding!!.otp2.text + binding!!.otp3.text + binding!!.otp4.text,email)
        } else {
            Toast.makeText(activity, getString(R.string.please_type_otp), Toast.LENGTH_SHORT)
                .show()

        }
    }

    /**
     * Uses the window token of the currently focused view; with nothing focused, the keyboard is
     * left as it is.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus
        if (view != null) imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because onCreate runs before onCreateDialog builds the dialog that
        // uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)

    }


    /**
     * Runs after the dialog's window exists, so it can make the dialog span the full width while
     * its height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        //make dialog width match parent
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }





    /**
     * Shows a loading dialog the user cannot cancel, then enqueues the request so the response
     * arrives on a callback.
     */
    private fun verifyOtpApi(otp: String,email:String) {
        loadingDialog= LoadingDialog()
        loadingDialog?.show(activity?.supportFragmentManager!!,"null")
        loadingDialog?.isCancelable = false

        val apiInterface = ApiManager.create()
        val call = apiInterface.otpVerify(otp,email)
        call.enqueue(object : Callback<OTPVerify> {
            override fun onResponse(call: Call<OTPVerify>, response: Response<OTPVerify>) {
                // Status 400 is reported as a code mismatch; any other failing status is turned
                // into a message by Utill.Errors.
                if (!response.isSuccessful) {
                    if (response.code() ==400) {
                       activity?.let { Toast.makeText(it, getString(R.string.otp_not_match), Toast.LENGTH_SHORT).show() }
                    }else{
                        activity?.let {
                            Toast.makeText(
                                it, Utill.Errors(response.code(),requireActivity()),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                }else{
                    // On success, the dialog and the response's data value, or 0 when the body or
                    // data is null, go to the listener; the dialog itself is not dismissed here.
                    val dialg = dialog
                    if (dialg != null)
                        if (listener != null)
                            listener!!.OTPsuccessfull(dialg,response.body()?.data ?: 0)
                }
                // The loading dialog is dismissed after both the success and the error branches.
                loadingDialog?.dismiss()
            }

            // Network or parsing failure: the loading dialog is removed, and the error toast is
            // shown only while the fragment still has an activity.
            override fun onFailure(call: Call<OTPVerify>, t: Throwable) {
                loadingDialog?.dismiss()
                if (activity!=null)
                    Toast.makeText(requireActivity(),requireActivity().getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        })
    }






    /**
     * Receives the open dialog and the number the server returns on a successful verification.
     */
    interface OTPClikListener {
        fun OTPsuccessfull(dialg: Dialog, userId: Int)
    }
}
