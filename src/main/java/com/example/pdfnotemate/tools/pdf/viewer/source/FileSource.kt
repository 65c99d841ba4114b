/*
 * DocumentSource for a PDF file on disk, where createDocument opens a separate read-only
 * descriptor for Pdfium.
 */
package com.example.pdfnotemate.tools.pdf.viewer.source

import android.content.Context
import android.os.ParcelFileDescriptor

import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

import java.io.File

class FileSource(
    override val file: File,
    override val startPageIndex: Int = 0,
    override val defaultPageIndexToLoad: Int = 0
) : DocumentSource {

    /**
     * Read in full at construction, so a missing or unreadable file throws here and the whole file
     * stays in memory.
     */
    override val bytes: ByteArray = file.inputStream().use { it.readBytes() }

    override fun createDocument(context: Context?, core: PdfiumCore?, password: String?): PdfDocument? {
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Throws if core is null; the descriptor is closed when no document takes it.
        return try { core!!.newDocument(pfd, password) } catch (e: Exception) { pfd.close(); throw e }
    }
}
