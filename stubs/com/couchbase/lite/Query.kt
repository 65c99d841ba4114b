// Stand-in for Couchbase Lite's query API (com.couchbase.lite, not usable here): select / from / where over the
// in-memory documents of a Database, with equality, AND and the expressions built on it.
package com.couchbase.lite

internal class Row(val db: Database, val id: String, val props: Map<String, Any?>)

open class Expression internal constructor(internal val column: String?, internal val eval: (Row) -> Any?) {

    fun equalTo(expression: Expression) = Expression(null) { r ->
        val a = eval(r)
        val b = expression.eval(r)
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
    }

    fun and(expression: Expression) = Expression(null) { r -> eval(r) == true && expression.eval(r) == true }

    companion object {
        @JvmStatic
        fun property(property: String) = Expression(property) { it.props[property] }

        @JvmStatic
        fun string(value: String?) = Expression(null) { value }
    }
}

object Meta {
    @JvmField
    val id = Expression("id") { it.id }
}

class SelectResult private constructor(internal val expression: Expression?) {
    companion object {
        /** All properties of the document, under the database name. */
        @JvmStatic
        fun all() = SelectResult(null)

        @JvmStatic
        fun expression(expression: Expression) = SelectResult(expression)
    }
}

class DataSource private constructor(internal val database: Database) {
    companion object {
        @JvmStatic
        fun database(database: Database) = DataSource(database)
    }
}

object QueryBuilder {
    @JvmStatic
    fun select(vararg results: SelectResult) = Query(results.toList())
}

class Query internal constructor(private val select: List<SelectResult>) {
    private var database: Database? = null
    private var where: Expression? = null

    fun from(dataSource: DataSource): Query {
        database = dataSource.database
        return this
    }

    fun where(expression: Expression): Query {
        where = expression
        return this
    }

    fun execute(): ResultSet {
        val db = database ?: throw CouchbaseLiteException("Query has no data source")
        val keys = select.mapIndexed { i, s -> if (s.expression == null) db.name else s.expression.column ?: "\$${i + 1}" }
        return ResultSet(db.rows().filter { r -> where?.let { it.eval(r) == true } ?: true }.map { r ->
            Result(keys, select.map { s -> copyValue(if (s.expression == null) r.props else s.expression.eval(r)) })
        })
    }
}

class ResultSet internal constructor(private val results: List<Result>) : Iterable<Result> {
    override fun iterator() = results.iterator()
}

class Result internal constructor(private val keys: List<String>, private val values: List<Any?>) {

    fun getString(index: Int): String? = values.getOrNull(index) as? String

    /**
     * Maps come back as Dictionary as in Couchbase Lite, but lists come back as plain Kotlin
     * lists, not the library's Array.
     */
    fun getValue(key: String): Any? = values.getOrNull(keys.indexOf(key)).let { if (it is Map<*, *>) Dictionary(it) else it }

    fun toMap(): Map<String, Any?> = keys.zip(values).toMap()
}
