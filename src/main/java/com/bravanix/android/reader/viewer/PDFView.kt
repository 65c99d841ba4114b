/*
 * Draws the current page into the view through the mapping view = page * scale + offset, which
 * fitPage recomputes on each page change and resize. onDraw paints the page background, the page's
 * characters, the current page's annotations and then the selection. load builds a PdfFile on a
 * worker thread and posts the outcome back to the main thread, and nothing that needs a page does
 * anything until pdfFile is set. onTouchEvent sees each event first, to extend or finish a
 * long-press selection, and then hands it to the GestureDetector.
 */
package com.bravanix.android.reader.viewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bravanix.android.reader.viewer.model.PdfAnnotationModel
import com.example.pdfnotemate.tools.pdf.viewer.source.DocumentSource
import com.shockwave.pdfium.PdfiumCore
import java.io.IOException
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

// Shows one page at a time fitted to the view: its text, then highlights and notes. A fling turns
// the page, a long press selects a word and dragging extends the selection, a tap reports the
// annotation under the finger.
class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Points passed to onTextSelected are the centres of the first and last selected character
     * boxes in page points. onTap gets null when no annotation on the current page contains the
     * tap.
     */
    interface Listener {
        fun onPreparationSuccess()
        fun onPreparationFailed(error: String, e: Exception)
        fun onPageChanged(page: Int, pageCount: Int)
        fun onTextSelected(page: Int, start: PointF, end: PointF, text: String)
        fun onTap(annotation: PdfAnnotationModel?)
    }

    var listener: Listener? = null
    /**
     * load writes this from the source's defaultPageIndexToLoad on the worker thread.
     */
    var defaultPage = 0
    var pdfFile: PdfFile? = null
    val annotationHandler = AnnotationHandler()
    /**
     * This is a pagination index that jumpToWithPaginationPageIndex keeps within 0..pageCount-1.
     */
    var currentPage = 0
        private set
    var nightMode = false
        set(value) {
            field = value
            redraw()
        }

    /** Page points to view pixels: view = page * scale + offset. */
    var scale = 1f
        private set
    val offset = PointF()

    private val core = PdfiumCore(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * An inclusive range of indices into the current page's character list. anchor is the
     * long-pressed word, and it stays non-null only until the finger lifts; while it is set,
     * onTouchEvent turns moves into selection changes.
     */
    private var selection: IntRange? = null
    private var anchor: IntRange? = null

    /** Opens the source off the main thread (FileSource reads its file when built). */
    fun load(source: () -> DocumentSource, password: String? = null) {
        // source() may read a file, so it runs off the main thread as well.
        thread {
            val result = try {
                val s = source()
                defaultPage = s.defaultPageIndexToLoad
                val doc = s.createDocument(context, core, password) ?: throw IOException("No document")
                // check throws IllegalStateException for a document with no pages. The catch below
                // takes it, so an empty document goes down the failure path.
                PdfFile(core, doc, s.startPageIndex).also { check(it.pageCount > 0) { "The document has no pages" } }
            } catch (e: Exception) {
                e
            }
            // post runs on the main thread, so pdfFile and the listener are only touched there.
            post {
                if (result is PdfFile) {
                    pdfFile = result
                    notifyPreparationSuccess()
                } else notifyPreparationFailed(result as Exception)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun jumpToWithPaginationPageIndex(pageIndex: Int, withAnimation: Boolean) {
        val file = pdfFile ?: return
        // Clamping keeps a fling past either end on the same page. With 5 pages, index 5 becomes
        // 4, and onPageChanged still fires. load only stores files with at least one page.
        currentPage = pageIndex.coerceIn(0, file.pageCount - 1)
        // Selection indices refer to the old page's characters, so they are dropped.
        clearSelection()
        // Pages can differ in size, so scale and offset are recomputed.
        fitPage()
        listener?.onPageChanged(currentPage, file.pageCount)
    }

    fun redraw() = invalidate()

    fun clearSelection() {
        selection = null
        anchor = null
        redraw()
    }

    /** Line boxes of the characters from the one at [start] to the one at [end], in page points. */
    fun findDrawSegmentsOfAnnotation(originalPageIndex: Int, start: PointF, end: PointF): List<RectF> {
        // Characters are looked up by document page index, not by pagination index.
        val chars = pdfFile?.chars(originalPageIndex) ?: return emptyList()
        val a = charAt(chars, start) ?: return emptyList()
        val b = charAt(chars, end) ?: return emptyList()
        // min and max let the points come in either order: start on char 12 and end on char 4
        // gives 4..12.
        return segments(chars, min(a, b)..max(a, b))
    }

    /**
     * Before the first layout, width and height are 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = fitPage()

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a document is loaded.
        val chars = pageChars() ?: return
        // pageChars returned non-null, so pdfFile is set here.
        val size = pdfFile!!.run { pageSize(getPageIndexFromPaginationIndex(currentPage)) }
        // Translating first and then scaling maps a page point p to p * scale + offset, the same
        // mapping toPage inverts.
        canvas.translate(offset.x, offset.y)
        canvas.scale(scale, scale)
        paint.color = if (nightMode) Color.BLACK else Color.WHITE
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
        paint.color = if (nightMode) Color.WHITE else Color.BLACK
        // Empty boxes, such as those of spaces, are skipped. Each glyph is drawn on its box's
        // bottom edge at 1.4 times the box height.
        chars.filter { !it.second.isEmpty }.forEach { (text, box) ->
            paint.textSize = box.height() * 1.4f
            canvas.drawText(text, box.left, box.bottom, paint)
        }
        // Annotations are drawn in list order, so later ones sit on top. Their colors are
        // translucent so the text stays visible.
        annotationHandler.annotations.filter { it.paginationPageIndex == currentPage }.forEach { a ->
            paint.color = if (a.type == PdfAnnotationModel.Type.Note) 0x553F8EFC else 0x66FFD600
            a.charDrawSegments.forEach { canvas.drawRect(it, paint) }
        }
        paint.color = 0x4433B5E5
        // The selection is drawn last, over text and annotations.
        selection?.let { segments(chars, it).forEach { r -> canvas.drawRect(r, paint) } }
    }

    /**
     * Events go here before the gesture detector, so a drag after a long press changes the
     * selection instead of being read as a fling.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val a = anchor
        if (a != null && e.actionMasked == MotionEvent.ACTION_MOVE) {
            // The selection spans the anchor word and the character under the finger. With anchor
            // 10..14, char 3 gives 3..14 and char 20 gives 10..20. More than 20 points from any
            // character leaves it unchanged.
            charAt(pageChars()!!, toPage(e))?.let { selection = min(a.first, it)..max(a.last, it) }
            redraw()
        } else if (a != null && e.actionMasked == MotionEvent.ACTION_UP) {
            // anchor is cleared first so later gestures behave normally. The reported text joins
            // every character in the range, spaces included.
            anchor = null
            val chars = pageChars()!!
            val sel = selection!!
            val first = chars[sel.first].second
            val last = chars[sel.last].second
            listener?.onTextSelected(currentPage, PointF(first.centerX(), first.centerY()),
                PointF(last.centerX(), last.centerY()), sel.joinToString("") { chars[it].first })
        }
        // Every event still reaches the detector, so taps and flings work when no selection is
        // active.
        return gestures.onTouchEvent(e) || super.onTouchEvent(e)
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes the detector receive the rest of the gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val p = toPage(e)
            clearSelection()
            // The tap is tested in page points, like the stored segments. lastOrNull picks the
            // annotation drawn on top when several overlap.
            listener?.onTap(annotationHandler.annotations.lastOrNull { a ->
                a.paginationPageIndex == currentPage && a.charDrawSegments.any { it.contains(p.x, p.y) }
            })
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val chars = pageChars() ?: return
            val i = charAt(chars, toPage(e)) ?: return
            var first = i
            var last = i
            // Grows outward while the neighbours are not blank. In "the cat", a press on 'a'
            // (index 5) gives 4..6.
            while (first > 0 && chars[first - 1].first.isNotBlank()) first--
            while (last < chars.lastIndex && chars[last + 1].first.isNotBlank()) last++
            anchor = first..last
            selection = anchor
            redraw()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            // The faster axis decides the direction: negative (left or up) goes to the next page,
            // positive to the previous one.
            val v = if (abs(vx) > abs(vy)) vx else vy
            jumpToWithPaginationPageIndex(currentPage + if (v < 0) 1 else -1, true)
            return true
        }
    })

    private fun fitPage() {
        val size = pdfFile?.run { pageSize(getPageIndexFromPaginationIndex(currentPage)) } ?: return
        // The smaller ratio fits the whole page. A 1080x1920 view with a 612x792 page gives scale
        // ≈1.765 and offset (0, ≈261).
        scale = min(width / size.width, height / size.height)
        offset.set((width - size.width * scale) / 2, (height - size.height * scale) / 2)
        redraw()
    }

    /**
     * Converts the pagination index to a document page before reading the cached characters.
     */
    private fun pageChars() = pdfFile?.run { chars(getPageIndexFromPaginationIndex(currentPage)) }

    /**
     * Inverse of the draw mapping: view pixels to page points.
     */
    private fun toPage(e: MotionEvent) = PointF((e.x - offset.x) / scale, (e.y - offset.y) / scale)

    /** The character nearest to [p] within 20 points, spaces left out. */
    private fun charAt(chars: List<Pair<String, RectF>>, p: PointF): Int? {
        // Distance from p to the box, 0 inside it. For a box spanning x 10..20, y 0..10, p=(25,5)
        // gives 5.
        fun dist(r: RectF) = hypot(max(max(r.left - p.x, p.x - r.right), 0f), max(max(r.top - p.y, p.y - r.bottom), 0f))
        // On ties, minByOrNull keeps the lowest index. The result is null when no box is within 20
        // points or every box is empty.
        return chars.indices.filter { !chars[it].second.isEmpty }.minByOrNull { dist(chars[it].second) }
            ?.takeIf { dist(chars[it].second) <= 20 }
    }

    /**
     * Consecutive boxes whose bottoms differ by less than 1 point merge into one line box. Each
     * line starts as a copy, so union never changes the character boxes PdfFile caches.
     */
    private fun segments(chars: List<Pair<String, RectF>>, range: IntRange) =
        range.map { chars[it].second }.filter { !it.isEmpty }.fold(ArrayList<RectF>()) { lines, r ->
            lines.apply { lastOrNull()?.takeIf { abs(it.bottom - r.bottom) < 1 }?.union(r) ?: add(RectF(r)) }
        }
}
