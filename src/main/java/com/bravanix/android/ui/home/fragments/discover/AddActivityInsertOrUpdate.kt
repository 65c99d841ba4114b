/*
 * Writes a batch of objects into the Couchbase Lite database held by StorageDoneDatabase, tagging
 * each one with the ActivityModel type name. Each element is turned into a map with the database's
 * Gson and given the type marker. A document ID is then chosen by reflecting on ActivityModel
 * fields, any ByteArray fields are attached as blobs, and the document is saved. Nothing here
 * picks a thread; whoever calls run decides.
 */
package com.bravanix.android.ui.home.fragments.discover

import com.couchbase.lite.Blob
import com.couchbase.lite.MutableDocument
import com.syvevik.storagedone.MultiplePrimaryKey
import com.syvevik.storagedone.PrimaryKey
import com.syvevik.storagedone.StorageDoneDatabase
import com.syvevik.storagedone.simpleName
import com.syvevik.storagedone.toJSONMap

import kotlin.reflect.typeOf

// Saves each element as a document keyed by its primary key(s); byte array fields are stored as blobs.
class AddActivityInsertOrUpdate(private val database: StorageDoneDatabase, private val elements: List<Any>) : Runnable {
    override fun run() {
        // Computed once and used twice: as the stored type value and as the suffix of every
        // document ID.
        val type: String = typeOf<com.bravanix.android.model.local.ActivityModel>().simpleName
        elements.forEach { element ->
            val json = toJSONMap(database.gson, element).toMutableMap()
            json[database.type] = type
            val document = (when (element) {
                is PrimaryKey -> {
                    // The key field is looked up on ActivityModel, not on the element's own class;
                    // a missing field lands in the catch and gets a random ID, so the element is
                    // inserted as new. With key value 42 and type name T the ID is "42-T".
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
                            // Key values are joined with no separator, so keys "1","23" and
                            // "12","3" both give "123-T".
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
                // A null array fails the is check and is simply not stored as a blob.
                if (value is ByteArray) {
                    document.setBlob(key, Blob("application/binary",value))
                }
            }
            // Reusing an ID from an earlier save replaces that document, which is what makes this
            // insert-or-update.
            database.database.save(document)
        }
    }
}
