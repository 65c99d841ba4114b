// Stand-in for com.shockwave.pdfium.PdfiumCore (PdfiumAndroid, native PDFium): opens documents and
// reads page sizes and character boxes through pdfbox-android; it draws no pages.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.RectF
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition

@Suppress("UNUSED_PARAMETER")
class PdfiumCore(context: Context) {

    fun newDocument(data: ByteArray, password: String?) = PdfDocument(PDDocument.load(data, password ?: ""))

    fun newDocument(fd: ParcelFileDescriptor, password: String?) =
        newDocument(ParcelFileDescriptor.AutoCloseInputStream(fd).use { it.readBytes() }, password)

    fun getPageCount(doc: PdfDocument) = doc.doc.numberOfPages

    fun getPageWidthPoint(doc: PdfDocument, index: Int) = doc.doc.getPage(index).cropBox.width.toInt()

    fun getPageHeightPoint(doc: PdfDocument, index: Int) = doc.doc.getPage(index).cropBox.height.toInt()

    /** The page's characters in reading order with their boxes (points, top-left origin); " " between words. */
    fun getPageChars(doc: PdfDocument, index: Int): List<Pair<String, RectF>> {
        val chars = ArrayList<Pair<String, RectF>>()
        object : PDFTextStripper() {
            override fun writeString(text: String, positions: MutableList<TextPosition>) {
                if (chars.isNotEmpty()) chars += " " to RectF()
                positions.forEach {
                    chars += it.unicode to RectF(it.xDirAdj, it.yDirAdj - it.heightDir, it.xDirAdj + it.widthDirAdj, it.yDirAdj)
                }
            }
        }.apply { sortByPosition = true; startPage = index + 1; endPage = index + 1 }.getText(doc.doc)
        return chars
    }
}
