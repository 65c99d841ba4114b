/*
 * Holds three nullable strings for a date, its timezone type and its timezone, and moves them
 * through a Parcel in a fixed order.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class DateCreateAt(
    val date: String? = "",
    val timezone_type: String? = "",
    val timezone: String? = ""
):Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; if either order changes, the
     * fields get swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * A null field is written as a null string, so readString gives it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(timezone_type)
        parcel.writeString(timezone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateCreateAt> {
        override fun createFromParcel(parcel: Parcel): DateCreateAt {
            return DateCreateAt(parcel)
        }

        override fun newArray(size: Int): Array<DateCreateAt?> {
            return arrayOfNulls(size)
        }
    }

}
