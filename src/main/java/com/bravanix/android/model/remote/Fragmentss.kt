/*
 * A Parcelable with no fields. Writing stores nothing and reading returns a fresh instance, so
 * parcelling carries no data.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

class Fragmentss() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Fragmentss> {
        override fun createFromParcel(parcel: Parcel) = Fragmentss()

        override fun newArray(size: Int): Array<Fragmentss?> = arrayOfNulls(size)
    }
}
