package com.bravanix.android.reader.room

import android.content.Context

class AppDatabase(context: Context) {

    private val pdfDao = PdfDao(context)

    fun pdfDao(): PdfDao = pdfDao
}
