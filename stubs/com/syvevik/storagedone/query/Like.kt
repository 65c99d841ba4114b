// Stand-in for StorageDone's like() query helper (com.syvevik.storagedone.query, not served): SQL LIKE on a document
// property, % for any run of characters and _ for one, optionally ignoring case.
package com.syvevik.storagedone.query

import com.couchbase.lite.Expression

fun like(property: String, pattern: String, ignoreCase: Boolean): Expression {
    val regex = Regex(
        pattern.split('%').joinToString(".*") { part -> part.split('_').joinToString(".") { Regex.escape(it) } },
        if (ignoreCase) setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL) else setOf(RegexOption.DOT_MATCHES_ALL)
    )
    return Expression(property) { (it.props[property] as? String)?.let(regex::matches) ?: false }
}
