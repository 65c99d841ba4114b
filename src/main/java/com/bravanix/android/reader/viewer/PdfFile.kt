package com.bravanix.android.reader.viewer

import android.graphics.RectF
import android.util.SizeF
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

// An opened document; pagination indices count from startPageIndex. Calls are serialized because
// the document is read from the main thread and from background work.
class PdfFile(private val core: PdfiumCore, private val doc: PdfDocument, private val startPageIndex: Int) {

    val pageCount = core.getPageCount(doc) - startPageIndex

    private val chars = HashMap<Int, List<Pair<String, RectF>>>()

    fun getPageIndexFromPaginationIndex(paginationIndex: Int) = startPageIndex + paginationIndex

    @Synchronized
    fun pageSize(page: Int) = SizeF(core.getPageWidthPoint(doc, page).toFloat(), core.getPageHeightPoint(doc, page).toFloat())

    @Synchronized
    fun chars(page: Int) = chars.getOrPut(page) { core.getPageChars(doc, page) }
}
