/*
 * Holds a user's id, first and last name, email and optional phone and photo. writeToParcel lays
 * them out as one int followed by five strings, in the same order the constructor takes them.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class User(val id : Int,
                val first_name : String,
                val last_name : String,
                val user_email : String,
                val phone_number : String? = "",
                val photo : String? = "") : Parcelable{

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(first_name)
    parcel.writeString(last_name)
    parcel.writeString(user_email)
    parcel.writeString(phone_number)
    parcel.writeString(photo)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<User> {
    override fun createFromParcel(parcel: Parcel): User {
      // Name and email are non-null, so !! throws if the parcel holds null in those slots. Phone
      // and photo may come back null.
      return User(
              parcel.readInt(),
              parcel.readString()!!,
              parcel.readString()!!,
              parcel.readString()!!,
              parcel.readString(),
              parcel.readString())
    }

    override fun newArray(size: Int): Array<User?> {
      return arrayOfNulls(size)
    }
  }

}
