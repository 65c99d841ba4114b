/*
 * DocumentSource backed by an in-memory PDF byte array: createDocument hands the array and
 * password to PdfiumCore, returning null without a core, and no file is given.
 */
package com.example.pdfnotemate.tools.pdf.viewer.source

import android.content.Context

import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

import java.io.File

class ByteArraySource(private val data: ByteArray) : DocumentSource {

    override fun createDocument(context: Context?, core: PdfiumCore?, password: String?): PdfDocument? {
        return core?.newDocument(data, password)
    }

    override val defaultPageIndexToLoad: Int = 0
    override val startPageIndex: Int = 0
    override val file: File? = null
    override val bytes: ByteArray get() = data
}
