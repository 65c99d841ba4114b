/*
 * Carries a response made of an integer status, a message, an integer data value and error text,
 * and serializes it through an Android Parcel.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class OTPVerify(
    val status:Int,
    val message:String,
    val data:Int,
    val error:String

): Parcelable{
    override fun describeContents(): Int {
       return  0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeInt(status)
        parcel.writeString(message)
        parcel.writeInt(data)
        parcel.writeString(error)
    }

    companion object CREATOR : Parcelable.Creator<OTPVerify> {
        override fun createFromParcel(parcel: Parcel): OTPVerify {
            // Fields are read in the same order writeToParcel writes them (int, string, int,
            // string); changing either order misreads every later field.
            return OTPVerify(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OTPVerify?> {
            return arrayOfNulls(size)
        }
    }
}
