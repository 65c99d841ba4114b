/*
 * Lets a signed-in user change their password. The done button runs `validation` on the three
 * fields, then sends the old and new password to the API with the stored access token while a
 * loading dialog that cannot be cancelled is shown. On success the screen navigates back. On an
 * HTTP error it shows the server's `ErrorBody` message in a snackbar, or a generic error if the
 * body can't be read. The shared menu button is hidden on every resume and shown again by the back
 * button. The binding is set in `onCreateView`, and every later access assumes it is non-null.
 */
package com.bravanix.android.ui.home.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentUpdatePasswordBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.UserForgotPass
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePasswordFragment : Fragment() {
    private var binding: FragmentUpdatePasswordBinding? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUpdatePasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.doneBtn.setOnClickListener { view1: View? ->
            if (validation()) {
                if (activity != null) {
                    // If no token is stored, the click does nothing and shows no message.
                    val token = UserSession.getAccessToken(requireActivity())
                    if (token != null) {
                        updateProfile(token, binding!!.oldPass.text.toString(), binding!!.newPass.text.toString())
                    }
                }
            }
        }
        // The back arrow is turned 180 degrees only when the stored language is exactly "AR".
        if ("AR" == UserSession.getLang(requireContext())) {
            binding!!.backBtn.rotation = 180f
        }
        binding!!.backBtn.setOnClickListener { view1: View? ->
            Utill.menuBtn?.visibility = View.VISIBLE
            if (activity != null) Utill.goback(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so returning from another screen keeps the menu button hidden.
        Utill.menuBtn?.visibility = View.GONE
    }

    /**
     * Checks run in order, and only the first failure shows a toast. Both the length and the
     * match check take the text as typed, so "abcde " does not match "abcde".
     */
    private fun validation(): Boolean {
        return if (binding!!.oldPass.text.isNullOrEmpty()) {
            showToast(requireActivity().getString(R.string.current_password_required))
            false
        } else if (binding!!.newPass.text.isNullOrEmpty()) {
            showToast(requireActivity().getString(R.string.new_password_required))
            false
        } else if (binding!!.confrmPass.text.isNullOrEmpty()) {
            showToast(requireActivity().getString(R.string.conf_password_required))
            false
        } else if (binding!!.newPass.text!!.length < 5) {
            showToast(requireActivity().getString(R.string.password_short))
            false
        } else if (binding!!.confrmPass.text?.toString()
                        != binding!!.newPass.text?.toString()) {
            showToast(requireActivity().getString(R.string.password_mismatch))
            false
        } else {
            true
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun updateProfile(token: String, oldpass: String, newpass: String) {
        val dialogFragment = LoadingDialog()
        if (activity != null) dialogFragment.show(requireActivity().supportFragmentManager, "null")
        // The dialog stays up until a response or failure arrives, so the user cannot tap done
        // again in the meantime.
        dialogFragment.isCancelable = false
        val apiInterface = ApiManager.create()
        // The token is sent with a "Bearer " prefix, and the old and new passwords are passed as
        // separate arguments.
        val call: Call<UserForgotPass> = apiInterface.updatePassword("Bearer $token", oldpass, newpass)
        call.enqueue(object : Callback<UserForgotPass> {
            override fun onResponse(call: Call<UserForgotPass>, response: Response<UserForgotPass>) {
                if (response.isSuccessful) {
                    // Callbacks can arrive after the fragment is detached, and `requireActivity`
                    // would then throw, so each UI step is guarded by this check.
                    if (activity != null) Utill.goback(requireActivity())
                } else {
                    try {
                        // The non-null assertion and the JSON parse both sit inside the try, so a
                        // missing body or a non-JSON body falls through to the generic error
                        // message.
                        val apiError: ErrorBody = Gson().fromJson(response.errorBody()!!.string(), ErrorBody::class.java)
                        if (activity != null) Utill.snackbar(apiError.message.toString(), requireActivity(), binding!!.mainLayout)
                    } catch (e: Exception) {
                        if (activity != null) Utill.snackbar(requireActivity().getString(R.string.error), requireActivity(), binding!!.mainLayout)
                    }
                }
                // Reached after both the success path and the error path, so the dialog never
                // outlives the response.
                dialogFragment.dismissDialog()
            }

            override fun onFailure(call: Call<UserForgotPass>, t: Throwable) {
                // When the device is online, the message comes from `Utill.Errors` with 0. When it
                // is offline, the no-connection string is shown instead.
                if (Utill.isOnline()) {
                    if (activity != null) Utill.snackbar(Utill.Errors(0, requireActivity()), requireActivity(), binding!!.mainLayout)
                } else {
                    if (activity != null) Utill.snackbar(requireActivity().getString(R.string.no_internet_connection), requireActivity(), binding!!.mainLayout)
                }
                dialogFragment.dismiss()
            }
        })
    }
}
