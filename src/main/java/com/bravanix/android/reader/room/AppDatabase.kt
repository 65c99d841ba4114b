package com.bravanix.android.reader.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

// Bookmarks and annotations of every book, keyed by the book (doc). An annotation with a note is
// a note, one without is a highlight.
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "pdf_notes.db", null, 1) {

    private val pdfDao = PdfDao(this)

    fun pdfDao(): PdfDao = pdfDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, doc TEXT NOT NULL, page INTEGER NOT NULL, " +
            "updatedAt INTEGER NOT NULL, UNIQUE (doc, page))")
        db.execSQL("CREATE TABLE annotation (id INTEGER PRIMARY KEY AUTOINCREMENT, doc TEXT NOT NULL, page INTEGER NOT NULL, " +
            "snippet TEXT NOT NULL, note TEXT, startX REAL NOT NULL, startY REAL NOT NULL, endX REAL NOT NULL, endY REAL NOT NULL, " +
            "updatedAt INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
