/*
 * Describes a PDF origin: builds a PdfDocument via PdfiumCore and exposes raw bytes, an optional
 * backing file and starting page indices.
 */
package com.example.pdfnotemate.tools.pdf.viewer.source

import android.content.Context

import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

import java.io.File

interface DocumentSource {
    fun createDocument(context: Context?, core: PdfiumCore?, password: String?): PdfDocument?
    val defaultPageIndexToLoad: Int
    val bytes: ByteArray
    val file: File?
    val startPageIndex: Int
}
