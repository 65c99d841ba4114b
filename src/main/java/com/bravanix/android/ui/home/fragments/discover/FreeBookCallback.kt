/*
 * Retrofit callback for claiming a free book from BookCheckoutActivity. The claim succeeds only
 * when the body's status is 200. Then it relabels the buy button as read, marks the activity's
 * model as listed and shows the success dialog. A network failure shows a snackbar, other outcomes
 * change nothing, and the loading dialog is dismissed in every case.
 */
package com.bravanix.android.ui.home.fragments.discover

import com.bravanix.android.R
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.remote.BuyBook
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FreeBookCallback(private val dialog: LoadingDialog, private val activity: BookCheckoutActivity) :
    Callback<BuyBook> {
    override fun onFailure(call: Call<BuyBook>, t: Throwable) {
        dialog.dismissDialog()
        activity.binding?.let { Utill.snackbar(Utill.Errors(0, activity), activity, it.mainLayout) }
    }

    override fun onResponse(call: Call<BuyBook>, response: Response<BuyBook>) {
        if (response.isSuccessful){
            val data=response.body()
            if (data!=null){
                // An HTTP success alone is not enough; the body's own status must also be 200.
                if (data.status==200){
                    activity.binding!!.byBtn?.text = activity.getString(R.string.read_book)
                    activity.model?.is_product_listed = true
                    activity.showSuccessDialog()
                }
            }
        }
        dialog.dismissDialog()
    }

}
