/*
 * A nullable id, type and url that can travel in a Parcel. writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class File(val id: String? = "", val type: String? = "", val url: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<File> {
        /**
         * Reads the strings back in the order they were written (id, type, url); swapping either
         * side would mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel) = File(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
    }
}
