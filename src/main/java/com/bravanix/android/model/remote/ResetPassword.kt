/*
 * Holds a password-reset reply made of a status, a message, a list of data strings and an error.
 * writeToParcel writes these in declaration order so that createFromParcel can read them back
 * field by field.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class ResetPassword(val status : Int ,
                         val message : String ,
                         val `data` : ArrayList<String>,
                         val error : String ) : Parcelable{

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(status)
    parcel.writeString(message)
    parcel.writeStringList(`data`)
    parcel.writeString(error)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ResetPassword> {
    override fun createFromParcel(parcel: Parcel): ResetPassword {
      // Each !! throws NullPointerException if the parcel yields null for that string or list.
      return ResetPassword(
              parcel.readInt(),
              parcel.readString()!!,
              parcel.createStringArrayList()!!,
              parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ResetPassword?> {
      return arrayOfNulls(size)
    }
  }

}
