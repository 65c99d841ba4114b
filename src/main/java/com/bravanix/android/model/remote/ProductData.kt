/*
 * Carries one page of a paged product listing, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must visit the fields in
 * the same order: the three page strings with the more-pages flag between them, then the product
 * list.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductData(val per_page : String? = "" ,
                       val total_pages : String? = "" ,
                       val has_more_pages : Boolean ,
                       val current_page : String? = "" ,
                       @SerializedName("products") val productsList : ArrayList<Product>? = ArrayList<Product>()) : Parcelable{

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(per_page)
    parcel.writeString(total_pages)
    // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
    parcel.writeInt(if (has_more_pages) 1 else 0)
    parcel.writeString(current_page)
    // A presence flag precedes the list so that null survives the round trip
    if (productsList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The count tells the reader how many Product records follow. For example, a list of 3
      // products writes 1, then 3, then three records, each laid out by Product's own
      // writeToParcel.
      parcel.writeInt(productsList.size)
      for (product in productsList) {
        product.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProductData > {
    override fun createFromParcel(parcel: Parcel): ProductData {
      val perPage = parcel.readString()
      val totalPages = parcel.readString()
      val hasMorePages = parcel.readInt() != 0
      val currentPage = parcel.readString()
      // Reads the presence flag written above. A 0 restores a null list, not an empty one, so
      // callers still see the difference.
      val products = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        val list = ArrayList<Product>(size)
        for (i in 0 until size) {
          list.add(Product.CREATOR.createFromParcel(parcel))
        }
        list
      }
      return ProductData(perPage, totalPages, hasMorePages, currentPage, products)
    }

    override fun newArray(size: Int): Array<ProductData?> {
      return arrayOfNulls(size)
    }
  }

}
