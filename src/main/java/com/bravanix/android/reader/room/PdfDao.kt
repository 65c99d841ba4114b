/*
 * Runs the raw SQL behind bookmarks and annotations on the SQLiteOpenHelper it is given, and maps
 * each cursor row to a model by column position. Reads go through the private query helper, and
 * each write opens writableDatabase. Highlights and notes share one table, split by whether note
 * is null.
 */
package com.bravanix.android.reader.room

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import com.bravanix.android.reader.viewer.model.BookmarkModel
import com.bravanix.android.reader.viewer.model.CommentModel
import com.bravanix.android.reader.viewer.model.Coordinates
import com.bravanix.android.reader.viewer.model.HighlightModel

class PdfDao(private val db: SQLiteOpenHelper) {

    fun bookmarks(doc: String) = query("SELECT id, page, updatedAt FROM bookmark WHERE doc = ? ORDER BY page", doc) {
        BookmarkModel(it.getLong(0), it.getInt(1), it.getLong(2))
    }

    /**
     * The row mapper returns nothing; only whether any row matched counts.
     */
    fun isBookmarked(doc: String, page: Int) =
        query("SELECT id FROM bookmark WHERE doc = ? AND page = ?", doc, page.toString()) { }.isNotEmpty()

    /**
     * With UNIQUE (doc, page) in the schema, CONFLICT_REPLACE turns adding an existing page into
     * replacing its row with a new updatedAt, instead of failing.
     */
    fun addBookmark(doc: String, page: Int, updatedAt: Long) = db.writableDatabase.insertWithOnConflict("bookmark", null,
        contentValuesOf("doc" to doc, "page" to page, "updatedAt" to updatedAt), SQLiteDatabase.CONFLICT_REPLACE)

    fun deleteBookmark(doc: String, page: Int) = db.writableDatabase.delete("bookmark", "doc = ? AND page = ?", arrayOf(doc, page.toString()))

    /**
     * Runs one delete per id, without a transaction; an empty list deletes nothing.
     */
    fun deleteBookmarks(ids: List<Long>) = ids.forEach { db.writableDatabase.delete("bookmark", "id = ?", arrayOf(it.toString())) }

    fun highlights(doc: String) = query("$ANNOTATIONS AND note IS NULL", doc) {
        // Column positions follow ANNOTATIONS: 0 id, 1 page, 2 snippet, 3 to 6 coordinates, 7
        // updatedAt, 8 note.
        HighlightModel(it.getLong(0), it.getInt(1), it.getString(2), coordinates(it), it.getLong(7))
    }

    fun comments(doc: String) = query("$ANNOTATIONS AND note IS NOT NULL", doc) {
        CommentModel(it.getLong(0), it.getInt(1), it.getString(2), it.getString(8), coordinates(it), it.getLong(7))
    }

    /** Inserts a highlight, or a note when [note] is given; returns the new id. */
    fun insertAnnotation(doc: String, page: Int, snippet: String, note: String?, c: Coordinates, updatedAt: Long) =
        db.writableDatabase.insertOrThrow("annotation", null, contentValuesOf("doc" to doc, "page" to page, "snippet" to snippet,
            "note" to note, "startX" to c.startX, "startY" to c.startY, "endX" to c.endX, "endY" to c.endY, "updatedAt" to updatedAt))

    /**
     * Returns the number of rows changed, so an unknown id gives 0 without an error.
     */
    fun updateNote(id: Long, note: String, updatedAt: Long) =
        db.writableDatabase.update("annotation", contentValuesOf("note" to note, "updatedAt" to updatedAt), "id = ?", arrayOf(id.toString()))

    fun deleteAnnotations(ids: List<Long>) = ids.forEach { db.writableDatabase.delete("annotation", "id = ?", arrayOf(it.toString())) }

    private fun coordinates(c: Cursor) = Coordinates(c.getDouble(3), c.getDouble(4), c.getDouble(5), c.getDouble(6))

    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T) =
        db.readableDatabase.rawQuery(sql, arrayOf(*args)).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    private companion object {
        const val ANNOTATIONS = "SELECT id, page, snippet, startX, startY, endX, endY, updatedAt, note FROM annotation WHERE doc = ?"
    }
}
