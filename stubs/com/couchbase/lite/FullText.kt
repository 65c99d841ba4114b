// Stand-in for Couchbase Lite's full-text index and MATCH (com.couchbase.lite, not usable here): every word of the
// query must occur, case-insensitively, among the words of the indexed properties (strings or string arrays).
package com.couchbase.lite

import java.text.Normalizer

class FullTextIndexItem private constructor(internal val property: String) {
    companion object {
        @JvmStatic
        fun property(property: String) = FullTextIndexItem(property)
    }
}

class FullTextIndex internal constructor(internal val items: List<FullTextIndexItem>) {
    internal var ignoreAccents = false

    fun ignoreAccents(ignoreAccents: Boolean): FullTextIndex {
        this.ignoreAccents = ignoreAccents
        return this
    }
}

object IndexBuilder {
    @JvmStatic
    fun fullTextIndex(vararg items: FullTextIndexItem) = FullTextIndex(items.toList())
}

class FullTextExpression private constructor(private val name: String) {

    fun match(query: String) = Expression(null) { r ->
        val index = r.db.index(name) ?: throw CouchbaseLiteException("No full-text index named $name")
        val wanted = words(query, index.ignoreAccents)
        // Every query word must occur as a whole word; Couchbase Lite's MATCH also stems words and
        // reads OR, NOT, quoted phrases and trailing asterisks, which here become plain required
        // words or separators.
        wanted.isNotEmpty() && index.items.flatMap { words(r.props[it.property], index.ignoreAccents) }.containsAll(wanted)
    }

    companion object {
        @JvmStatic
        fun index(name: String) = FullTextExpression(name)
    }
}

private fun words(value: Any?, ignoreAccents: Boolean): List<String> = when (value) {
    is String -> (if (ignoreAccents) Normalizer.normalize(value, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "") else value)
        .lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
    is Collection<*> -> value.flatMap { words(it, ignoreAccents) }
    else -> emptyList()
}
