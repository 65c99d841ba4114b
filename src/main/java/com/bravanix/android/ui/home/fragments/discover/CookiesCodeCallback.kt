/*
 * Retrofit callback for the cookie request started from BookCheckoutActivity. On success it stores
 * the Set-Cookie values in the static BookCheckoutActivity.vcookie and opens AddToCartActivity if
 * any came back. On network failure it shows a snackbar. The loading dialog is dismissed on both
 * paths.
 */
package com.bravanix.android.ui.home.fragments.discover

import android.content.Intent

import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.CookieResponse
import com.bravanix.android.ui.home.fragments.addtocard.AddToCartActivity
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CookiesCodeCallback(private val dialog: LoadingDialog, private val activity: BookCheckoutActivity) :
    Callback<CookieResponse> {
    override fun onFailure(call: Call<CookieResponse>, t: Throwable) {
        // With no binding the snackbar is skipped, but the dialog is still dismissed below.
        activity.binding?.let { Utill.snackbar(Utill.Errors(0, activity), activity, it.mainLayout) }
        dialog.dismissDialog()

    }

    override fun onResponse(call: Call<CookieResponse>, response: Response<CookieResponse>) {
        if (response.isSuccessful) {
            // Replaces any earlier cookies; a response without Set-Cookie headers leaves the list
            // empty, and then no navigation happens.
            BookCheckoutActivity.vcookie = response.headers().values("Set-Cookie").toMutableList()

            if (BookCheckoutActivity.vcookie.isNotEmpty()) {
                val intent = Intent(activity, AddToCartActivity::class.java)
                activity.startActivity(intent)
            }

        }
        dialog.dismissDialog()
    }

}
