// Stand-in for StorageDone's StorageDoneDatabase (com.syvevik.storagedone, not served): keeps model objects as
// Couchbase Lite documents (their Gson JSON form plus the type name); ids come from the primary key(s) + "-" + type.
package com.syvevik.storagedone

import com.couchbase.lite.Blob
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

class StorageDoneDatabase(val name: String) {

    val database = Database(name)

    /** The document property that holds the model type name. */
    val type = "docType"

    val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    /** All stored objects of type T. */
    inline fun <reified T : Any> get(): List<T> = read(T::class.java)

    /** Deletes all stored objects of type T. */
    inline fun <reified T : Any> delete() = deleteType(T::class.java.simpleName)

    fun insertOrUpdate(element: Any) = insertOrUpdate(listOf(element))

    /** Saves each element; one whose key matches a stored document replaces it. */
    fun insertOrUpdate(elements: List<Any>) = database.inBatch {
        for (element in elements) {
            val typeName = element.javaClass.simpleName
            val keys = when (element) {
                is PrimaryKey -> arrayOf(element.primaryKey())
                is MultiplePrimaryKey -> element.primaryKeys()
                else -> null
            }
            val id = try {
                keys?.joinToString("") { field(element, it).get(element).toString() }
            } catch (e: ReflectiveOperationException) {
                null
            }
            val document = (if (id == null) MutableDocument() else MutableDocument("$id-$typeName"))
                .setData(toJSONMap(gson, element) + (type to typeName))
            element.javaClass.declaredFields.filter { it.type == ByteArray::class.java }.forEach { f ->
                f.isAccessible = true
                (f.get(element) as? ByteArray)?.let { document.setBlob(f.name, Blob("application/binary", it)) }
            }
            database.save(document)
        }
    }

    @PublishedApi
    internal fun <T> read(cls: Class<T>): List<T> = select(cls.simpleName, SelectResult.all()).map { row ->
        val values = (row.toMap()[name] as Map<*, *>).filterKeys { it != type }
        gson.fromJson(gson.toJson(values.mapValues { (it.value as? Blob)?.content ?: it.value }), cls)
    }

    @PublishedApi
    internal fun deleteType(typeName: String) = database.inBatch {
        select(typeName, SelectResult.expression(Meta.id)).forEach { row ->
            row.getString(0)?.let { database.delete(database.getDocument(it)) }
        }
    }

    private fun select(typeName: String, result: SelectResult) = QueryBuilder.select(result)
        .from(DataSource.database(database))
        .where(Expression.property(type).equalTo(Expression.string(typeName)))
        .execute()

    private fun field(element: Any, name: String) = element.javaClass.getDeclaredField(name).apply { isAccessible = true }
}
