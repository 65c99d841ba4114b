/*
 * Robolectric tests that drive PdfReaderActivity end to end on PDFs that PDFBox builds in a
 * temporary folder. They cover opening and paging, night mode, refusal of broken files, bookmarks,
 * highlights and notes. Each test opens a book through open, which waits for the first page to
 * load. It then acts through real touch events, clicks and the popups or dialogs they show, and
 * checks views, annotations or stored rows. Lists behind the more-options menu are started as
 * their own activities from the intent the reader fires, and their results are passed back by
 * hand. Opening the same file twice shows that highlights and the night-mode setting outlive one
 * activity.
 */
package com.bravanix.android.reader

import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravanix.android.R
import com.bravanix.android.model.remote.Product
import com.bravanix.android.reader.viewer.PDFView
import com.bravanix.android.utils.SharedPreffernceApp
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Drains the main looper and rechecks until, sleeping 10 ms between rounds so work off the
     * looper gets real time. After 10 seconds of wall-clock time, check throws "timed out".
     */
    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Writes one page per string, each holding its text in 24-point Helvetica at (72, 700) in PDF
     * points, and returns the temp file. For example, book("One", "Two", "Three") gives a
     * three-page file that the reader shows as "1 / 3".
     */
    private fun book(vararg pages: String) = tmp.newFile().also { f ->
        PDDocument().use { doc ->
            pages.forEach { text ->
                val page = PDPage().also(doc::addPage)
                PDPageContentStream(doc, page).use {
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(72f, 700f)
                    it.showText(text); it.endText()
                }
            }
            doc.save(f)
        }
    }

    /**
     * Starts the reader with the file path and a Product whose id "101" is later used to look up
     * bookmark rows. Unless loads is false, it waits until the view holds a parsed file and the
     * page counter has text. Broken files pass false because those conditions would never hold and
     * idle would time out.
     */
    private fun open(file: File, loads: Boolean = true) = Robolectric.buildActivity(PdfReaderActivity::class.java,
        Intent(app, PdfReaderActivity::class.java).putExtra("path", file.path).putExtra("model", Product(id = "101"))
    ).setup().get().also { a -> if (loads) idle { a.pdf.pdfFile != null && a.text(R.id.tvPageInfo).isNotEmpty() } }

    private val AppCompatActivity.pdf get() = findViewById<PDFView>(R.id.pdfView)!!
    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Long-presses [word] on the page (or taps it) as a finger would. */
    private fun touch(view: PDFView, word: String, longPress: Boolean = true) {
        // chars gives the current page's characters as pairs of text and box. Joining the texts
        // rebuilds the page string, so indexOf finds the first character of the word's first
        // occurrence. A missing word gives -1, and the index then throws.
        val chars = view.pdfFile!!.chars(view.currentPage)
        val i = chars.joinToString("") { it.first }.indexOf(word)
        val box = chars[i].second
        // Page units become view pixels by scaling and then shifting by the pan offset: a box
        // centred at x 100 with scale 2 and offset.x -30 is touched at x 170.
        val x = box.centerX() * view.scale + view.offset.x
        val y = box.centerY() * view.scale + view.offset.y
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding the finger for 1000 ms of looper time is well past the platform long-press
        // timeout, while 50 ms lifts before it and counts as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (longPress) 1000 else 50))
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun popupClick(id: Int) = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id)!!.performClick()

    /**
     * Lays the list out at a fixed size first, since a RecyclerView that was never laid out has no
     * view holders and the !! would throw.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(800, 2000); layout(0, 0, 800, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun opensBookTurnsPagesKeepsNightModeAndRefusesBrokenFiles() {
        val a = open(book("Hello reader", "Second page"))
        assertEquals("1 / 2", a.text(R.id.tvPageInfo))
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressBar)!!.visibility)
        val v = a.pdf
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200f, 300f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50f, 300f, 0))
        assertEquals("2 / 2", a.text(R.id.tvPageInfo))
        // Night mode is stored through SharedPreffernceApp, so the book opened next in a new
        // activity starts in it too.
        a.findViewById<View>(R.id.mode)!!.performClick()
        assertTrue(v.nightMode && SharedPreffernceApp(app).getPdfNightMode() == true)
        assertTrue(open(book("Again")).pdf.nightMode)
        a.findViewById<View>(R.id.imgBack)!!.performClick()
        assertTrue(a.isFinishing)

        // Covers two kinds of failure: a file whose bytes are not a PDF, and a path that was never
        // created. Both must end in the book_not_opened toast with the progress bar hidden.
        // Resetting toasts first keeps the previous round's toast from matching.
        for (bad in listOf(tmp.newFile().apply { writeText("not a pdf") }, File(tmp.root, "missing.pdf"))) {
            ShadowToast.reset()
            val b = open(bad, loads = false)
            idle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.getString(R.string.book_not_opened), ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, b.findViewById<View>(R.id.progressBar)!!.visibility)
        }
    }

    /** Opens the list behind [option] of the more-options menu, as the reader starts it. */
    private fun openList(a: PdfReaderActivity, option: Int): AppCompatActivity {
        a.findViewById<View>(R.id.btMoreOptions)!!.performClick()
        val rows = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvOptions)!!
        rows.row(option).performClick()
        val intent = shadowOf(a).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent)
            .setup().get()
    }

    private fun AppCompatActivity.rows(id: Int) = findViewById<RecyclerView>(id)!!.also { rv -> idle { rv.adapter!!.itemCount > 0 } }

    @Test
    fun bookmarksAPageListsJumpsAndDeletes() {
        val a = open(book("One", "Two", "Three"))
        // Page indexes are zero-based, so 2 is the third page, which the list later labels "Page
        // 3".
        a.pdf.jumpToWithPaginationPageIndex(2, false)
        a.findViewById<View>(R.id.cbBookmark)!!.performClick()
        idle { // stored before the list reads it; read-only, so no second helper races the app's to create the tables
            runCatching {
                // Counts bookmark rows whose doc is the Product id given by open. runCatching
                // turns a database file or table not yet created into false, so the poll goes on.
                SQLiteDatabase.openDatabase(app.getDatabasePath("pdf_notes.db").path, null, SQLiteDatabase.OPEN_READONLY)
                    .use { DatabaseUtils.queryNumEntries(it, "bookmark", "doc = ?", arrayOf("101")) > 0 }
            }.getOrDefault(false)
        }
        val list = openList(a, 0)
        val rv = list.rows(R.id.rvBookmarks)
        assertEquals("Page 3", rv.row(0).findViewById<TextView>(R.id.tvPage)!!.text.toString())
        rv.row(0).performClick()
        assertTrue(list.isFinishing)
        // Moving back to the first page before delivering the result proves that the "3 / 3" seen
        // afterwards comes from the chosen bookmark.
        a.pdf.jumpToWithPaginationPageIndex(0, false)
        idle { !a.findViewById<android.widget.CheckBox>(R.id.cbBookmark)!!.isChecked }
        // Robolectric does not hand a finished activity's result to its caller, so the list's
        // result code and intent are given to the reader by hand.
        shadowOf(a).receiveResult(Intent(a, list.javaClass), shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idle { a.text(R.id.tvPageInfo) == "3 / 3" && a.findViewById<android.widget.CheckBox>(R.id.cbBookmark)!!.isChecked }

        val again = openList(a, 0)
        val rows = again.rows(R.id.rvBookmarks)
        // A long press puts the row into selection, marked by ivSelected. Deleting the only
        // bookmark then empties the list and shows tvError.
        rows.row(0).performLongClick()
        assertEquals(View.VISIBLE, rows.row(0).findViewById<View>(R.id.ivSelected)!!.visibility)
        again.findViewById<View>(R.id.btDelete)!!.performClick()
        idle { again.findViewById<View>(R.id.tvError)!!.visibility == View.VISIBLE && rows.adapter!!.itemCount == 0 }
    }

    @Test
    fun highlightsSelectedTextKeepsItAndListsIt() {
        val file = book("Hello dear reader")
        val a = open(file)
        touch(a.pdf, "dear")
        popupClick(R.id.tvHighLight)
        idle { a.pdf.annotationHandler.annotations.singleOrNull()?.charDrawSegments?.isNotEmpty() == true }
        assertEquals("dear", a.pdf.annotationHandler.annotations[0].asHighlight()!!.snippet)

        // A second activity on the same file must load the highlight again, showing that it is
        // stored beyond the first reader.
        val b = open(file)
        idle { b.pdf.annotationHandler.annotations.singleOrNull()?.charDrawSegments?.isNotEmpty() == true }
        val rv = openList(b, 1).rows(R.id.rvHighLight)
        assertEquals("dear", rv.row(0).findViewById<TextView>(R.id.tvSnippet)!!.text.toString())
    }

    @Test
    fun notesRefuseEmptyTextAndCanBeReadEditedDeletedAndListed() {
        val a = open(book("Notes on the margin"))
        fun sheet() = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        fun note(word: String, text: String) {
            touch(a.pdf, word)
            popupClick(R.id.tvAddNote)
            sheet().findViewById<TextView>(R.id.etComment)!!.text = text
            sheet().findViewById<View>(R.id.btSave)!!.performClick()
        }
        // A note of only spaces must be refused with the note_empty error, leaving the sheet open
        // and adding no annotation.
        note("margin", "  ")
        idle { sheet().findViewById<TextView>(R.id.etComment)!!.error == app.getString(R.string.note_empty) }
        assertTrue(sheet().isShowing && a.pdf.annotationHandler.annotations.isEmpty())
        sheet().dismiss()
        note("margin", "first")
        idle { !sheet().isShowing && a.pdf.annotationHandler.annotations.size == 1 }
        note("Notes", "second")
        idle { a.pdf.annotationHandler.annotations.size == 2 }

        touch(a.pdf, "margin", longPress = false)
        val read = sheet()
        assertEquals("first", read.findViewById<TextView>(R.id.etComment)!!.text.toString())
        read.findViewById<View>(R.id.btEditNote)!!.performClick()
        read.findViewById<TextView>(R.id.etComment)!!.text = "changed"
        read.findViewById<View>(R.id.btSave)!!.performClick()
        // Editing replaces the text of the existing note, so the list below still has exactly two
        // rows.
        idle { !read.isShowing }

        val rv = openList(a, 2).rows(R.id.rvComments)
        assertEquals("second", rv.row(0).findViewById<TextView>(R.id.tvComment)!!.text.toString())
        assertEquals("changed", rv.row(1).findViewById<TextView>(R.id.tvComment)!!.text.toString())

        touch(a.pdf, "Notes", longPress = false)
        sheet().findViewById<View>(R.id.btDeleteNote)!!.performClick()
        // The delete is checked without idling, so the annotation must be gone at once. The list
        // is polled instead, with each round opening a fresh list activity until it shows the one
        // remaining note.
        assertEquals(1, a.pdf.annotationHandler.annotations.size)
        idle { openList(a, 2).findViewById<RecyclerView>(R.id.rvComments)!!.adapter!!.itemCount == 1 }
    }
}
