// Stand-in for Couchbase Lite's Database and documents (com.couchbase.lite; the Android edition is not served and the
// Java edition's native core does not load here): an in-memory document store, kept per database name for the process.
package com.couchbase.lite

import java.util.UUID

class CouchbaseLiteException(message: String) : Exception(message)

class Database(internal val name: String) {

    private class Store {
        val docs = LinkedHashMap<String, Map<String, Any?>>()
        val indexes = HashMap<String, FullTextIndex>()
    }

    private val store = synchronized(stores) { stores.getOrPut(name) { Store() } }

    fun save(document: MutableDocument) = synchronized(store) {
        @Suppress("UNCHECKED_CAST")
        store.docs[document.id] = copyValue(document.data) as Map<String, Any?>
    }

    fun getDocument(id: String): Document? = synchronized(store) { store.docs[id]?.let { Document(id, it) } }

    fun delete(document: Document?) {
        if (document != null) synchronized(store) { store.docs.remove(document.id) }
    }

    fun createIndex(name: String, index: FullTextIndex) = synchronized(store) { store.indexes[name] = index }

    fun inBatch(work: Runnable) = synchronized(store) { work.run() }

    internal fun index(name: String): FullTextIndex? = synchronized(store) { store.indexes[name] }

    internal fun rows(): List<Row> = synchronized(store) { store.docs.map { Row(this, it.key, it.value) } }

    private companion object {
        val stores = HashMap<String, Store>()
    }
}

open class Document internal constructor(internal val id: String, data: Map<String, Any?>) {
    internal val data = LinkedHashMap(data)
}

class MutableDocument(id: String = UUID.randomUUID().toString()) : Document(id, emptyMap()) {

    fun setData(data: Map<String, Any?>): MutableDocument {
        this.data.clear()
        this.data.putAll(data)
        return this
    }

    fun setBlob(key: String, value: Blob): MutableDocument {
        data[key] = value
        return this
    }
}

class Blob(@Suppress("UNUSED_PARAMETER") contentType: String, content: ByteArray) {
    val content: ByteArray? = content.copyOf()
}

class Dictionary internal constructor(private val map: Map<*, *>) {
    fun getBlob(key: String): Blob? = map[key] as? Blob
}

/** A JSON-like value copied deeply, so stored documents and results do not share mutable maps or lists. */
internal fun copyValue(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to copyValue(it.value) }
    is Collection<*> -> value.map { copyValue(it) }
    else -> value
}
