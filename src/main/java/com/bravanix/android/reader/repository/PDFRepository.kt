package com.bravanix.android.reader.repository

import com.bravanix.android.reader.room.PdfDao

class PDFRepository(private val pdfDao: PdfDao)
