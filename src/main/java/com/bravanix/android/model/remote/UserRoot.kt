/*
 * Wraps a nullable User with a status string and a message string. Its parcel form nests the
 * User's own record, so this layout relies on User.writeToParcel and User.CREATOR agreeing.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class UserRoot(val `data` : User? ,
                    val status : String? = "",
                    val message : String? = "") : Parcelable{

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A presence flag precedes the user so that null survives the round trip
    if (`data` == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      `data`.writeToParcel(parcel, flags)
    }
    parcel.writeString(status)
    parcel.writeString(message)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserRoot> {
    override fun createFromParcel(parcel: Parcel): UserRoot {
      return UserRoot(
              if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
              parcel.readString(),
              parcel.readString())
    }

    override fun newArray(size: Int): Array<UserRoot?> {
      return arrayOfNulls(size)
    }
  }

}
