/*
 * Holds a forgot-password reply as a status and a message, both nullable strings that default to
 * empty. They are parcelled and read back in the same order, and a null stays null.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class UserForgotPass(
        val status: String? = "",
        val message: String? = ""
) : Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(status)
      parcel.writeString(message)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<UserForgotPass> {
      override fun createFromParcel(parcel: Parcel): UserForgotPass {
         return UserForgotPass(
            parcel.readString(),
            parcel.readString())
      }

      override fun newArray(size: Int): Array<UserForgotPass?> {
         return arrayOfNulls(size)
      }
   }

}
