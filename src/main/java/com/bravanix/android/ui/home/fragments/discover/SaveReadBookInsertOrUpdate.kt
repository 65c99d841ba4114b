/*
 * Saves a batch of objects into the Couchbase Lite database held by StorageDoneDatabase, each
 * stored under the ActivityModel type name. Every element is turned into a map with the database's
 * Gson and given the type marker. Its ID comes from ActivityModel key fields read by reflection,
 * its ByteArray fields become blobs, and then it is saved. Run it on whatever thread the caller
 * chooses.
 */
package com.bravanix.android.ui.home.fragments.discover

import com.couchbase.lite.Blob
import com.couchbase.lite.MutableDocument
import com.syvevik.storagedone.MultiplePrimaryKey
import com.syvevik.storagedone.PrimaryKey
import com.syvevik.storagedone.StorageDoneDatabase
import com.syvevik.storagedone.simpleName
import com.syvevik.storagedone.toJSONMap
import com.bravanix.android.model.local.ActivityModel

import kotlin.reflect.typeOf

// Saves each element as a document keyed by its primary key(s); byte array fields are stored as blobs.
class SaveReadBookInsertOrUpdate(private val database: StorageDoneDatabase, private val elements: List<Any>) : Runnable {
    override fun run() {
        // Used both as the stored type value and as the suffix of each document ID.
        val type: String = typeOf<ActivityModel>().simpleName
        elements.forEach { element ->
            val json = toJSONMap(database.gson, element).toMutableMap()
            json[database.type] = type
            val document = (when (element) {
                is PrimaryKey -> {
                    // The key field is taken from ActivityModel's declared fields; if it isn't
                    // found, the catch falls back to a random ID and the element is saved as a new
                    // document. With key value 7 and type name T the ID is "7-T".
                    val idField = element.primaryKey()
                    try {
                        val field = com.bravanix.android.model.local.ActivityModel::class.java.getDeclaredField(idField)
                        field.isAccessible = true
                        MutableDocument(field.get(element).toString()+"-"+type)
                    } catch (ex: Exception) {
                        MutableDocument()
                    }
                }
                is MultiplePrimaryKey -> {

                    try {
                        var keyValues = ""
                        element.primaryKeys().forEach { idField ->
                            val field = com.bravanix.android.model.local.ActivityModel::class.java.getDeclaredField(idField)
                            field.isAccessible = true
                            // Values are concatenated without a separator, so different key pairs
                            // can produce the same ID, for example "1"+"23" and "12"+"3".
                            keyValues += field.get(element).toString()
                        }
                        MutableDocument(keyValues+"-"+type)
                    } catch (ex: Exception) {
                        MutableDocument()
                    }
                }
                else -> {
                    MutableDocument()
                }
            }).setData(json)
            com.bravanix.android.model.local.ActivityModel::class.java.declaredFields.filter { it.type == ByteArray::class.java }.forEach { field ->
                val key = field.name
                field.isAccessible = true
                val value = field.get(element)
                // Null arrays are skipped, so that field gets no blob.
                if (value is ByteArray) {
                    document.setBlob(key, Blob("application/binary",value))
                }
            }
            // Saving under an ID that already exists replaces the stored document; a random ID
            // always creates a new one.
            database.database.save(document)
        }
    }
}
