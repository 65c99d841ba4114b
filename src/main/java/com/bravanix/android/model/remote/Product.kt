/*
 * Carries a product record between Android components by flattening it into a Parcel and
 * rebuilding it from one. It also names the key property for the PrimaryKey interface.
 * writeToParcel and CREATOR.createFromParcel share no state. They work only because both walk the
 * constructor properties in the same fixed order, with matching encodings for each nullable value.
 */
package com.bravanix.android.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.syvevik.storagedone.PrimaryKey
import java.util.Date

data class Product(
    val id: String = "",
    val name: String = "",
    var lowercasedName: String = "",
    val year_of_pub: String? = "",
    val description: String? = "",
    val is_downloadable: String? = "",
    val is_free: Boolean = false,
    val is_wish_listed: Boolean? = false,
    var is_product_listed: Boolean? = false,
    val in_stock: String? = "",
    val price: Double? = 0.0,
    val currency: String? = "",
    val product_url: String? = "",
    val average_rating: Double? = 0.0,
    val rating_count: String? = "",
    val product_image: String? = "",
    val date_created: Date? = Date(),
    val subject: ArrayList<String>? = ArrayList(),
    val languages: ArrayList<String>? = ArrayList(),
    val image_list: ArrayList<String>? = ArrayList(),
    val category: ArrayList<String>? = ArrayList(),
    val author: ArrayList<String>? = ArrayList(),
    val files: ArrayList<File>? = ArrayList()
) : Parcelable, PrimaryKey {


    /**
     * Returns the property name "id", not the product's id value.
     */
    override fun primaryKey(): String = "id"

    override fun describeContents(): Int = 0

    /**
     * Every write here must stay in the same position and encoding as its read in
     * createFromParcel, or all later fields are read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(lowercasedName)
        writeString(year_of_pub)
        writeString(description)
        writeString(is_downloadable)
        // is_free is non-nullable, so it is written as a bare 0 or 1 int with no presence flag.
        writeInt(if (is_free) 1 else 0)
        // Nullable values are written as a presence flag followed by the value
        is_wish_listed?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        is_product_listed?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        writeString(in_stock)
        price?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        writeString(currency)
        writeString(product_url)
        average_rating?.let {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        writeString(rating_count)
        writeString(product_image)
        // The Date is written with Java serialization and cast back to Date? on read.
        writeSerializable(date_created)
        writeStringList(subject)
        writeStringList(languages)
        writeStringList(image_list)
        writeStringList(category)
        writeStringList(author)
        // A non-null list is written as the flag 1, then the count, then each File's own parcel
        // data: two files give 1, 2 and then two File records.
        files?.let {
            writeInt(1)
            writeInt(it.size)
            for (file in it) {
                file.writeToParcel(this, flags)
            }
        } ?: writeInt(0)


    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are positional in constructor order, and the first three use !!
                // because id, name and lowercasedName are non-null when written.
                Product(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    readString(),
                    if (readInt() == 0) null else readDouble(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readDouble(),
                    readString(),
                    readString(),
                    readSerializable() as Date?,
                    createStringArrayList(),
                    createStringArrayList(),
                    createStringArrayList(),
                    createStringArrayList(),
                    createStringArrayList(),
                    if (readInt() == 0) null else {
                        // Reads the count written before the elements and rebuilds each File
                        // through its own CREATOR.
                        val size: Int = readInt()
                        ArrayList<File>(size).also {
                            for (i in 0 until size) {
                                it.add(File.CREATOR.createFromParcel(this))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

}
