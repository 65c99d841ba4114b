/*
 * Wraps one Fragmentss value and makes it Parcelable by handing both writing and reading to
 * Fragmentss's own parcel code.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class CookieResponse(
        val fragments: Fragmentss

):Parcelable {
    /**
     * Reads through Fragmentss.CREATOR, so it must stay in step with what fragments.writeToParcel
     * writes.
     */
    constructor(parcel: Parcel) : this(
            Fragmentss.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fragments.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable lookup finds it; newArray returns an
     * array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<CookieResponse> {
        override fun createFromParcel(parcel: Parcel): CookieResponse {
            return CookieResponse(parcel)
        }

        override fun newArray(size: Int): Array<CookieResponse?> {
            return arrayOfNulls(size)
        }
    }

}
