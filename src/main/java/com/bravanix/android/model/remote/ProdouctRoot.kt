/*
 * Wraps a single ProductData and makes it Parcelable by passing both writing and reading straight
 * to ProductData, so the parcel holds only ProductData's own fields.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable

data class ProdouctRoot(
    val data:ProductData,
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
     data.writeToParcel(parcel,flags)
    }

    companion object CREATOR : Parcelable.Creator<ProdouctRoot> {
        override fun createFromParcel(parcel: Parcel): ProdouctRoot {
            // Works only if ProductData.CREATOR reads back exactly what data.writeToParcel wrote,
            // since nothing else is stored.
            return ProdouctRoot(ProductData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProdouctRoot?> {
            return arrayOfNulls(size)
        }
    }
}
