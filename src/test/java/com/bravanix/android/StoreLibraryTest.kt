/*
 * Runs the My Library flows on a phone-sized screen, and each test starts from a fresh
 * StoreApp.home login. Tests reach the shelf through the library tab and then check the shelf's
 * names, search and the language filter. They also cover the two-tap path that downloads a book to
 * IRTIBooks/5101.pdf and then starts PdfReaderActivity, the reading hours kept in the local
 * activity database and sent to the server, the All My Books screen, and the file save helpers.
 * Several steps read or change state shared with the app: Utill.online,
 * Utill.userActivityDataBase, StoreApp.controller and files under filesDir.
 */
package com.bravanix.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bravanix.android.StoreApp.loaded
import com.bravanix.android.StoreApp.names
import com.bravanix.android.AppStart.started
import com.bravanix.android.StoreApp.view
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.model.local.ActivityModel
import com.bravanix.android.model.remote.Product
import com.bravanix.android.reader.PdfReaderActivity
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.ui.home.fragments.discover.DiscoverFragment
import com.bravanix.android.ui.home.fragments.library.MyLibraryFragment
import com.bravanix.android.ui.home.fragments.library.allBook.AllLibraryAdapter
import com.bravanix.android.ui.home.fragments.library.allBook.AllMyBooks
import com.bravanix.android.utils.CommonClass
import com.bravanix.android.utils.Utill
import com.bravanix.android.utils.writeFileOnInternalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Library jobs from the launcher: my books, offline cache, search, download/decrypt/open, reading time, all books. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen
class StoreLibraryTest {
    /**
     * Name of the book that every test here expects to find on the test account's shelf.
     */
    private val garden = "The Quiet Garden"

    /**
     * Taps the library tab, waits until MyLibraryFragment fills main_frame, and idles 300 more
     * before returning it.
     */
    private fun library(main: MainActivity): MyLibraryFragment {
        main.findViewById<View>(R.id.libraryTab)!!.performClick()
        return StoreApp.shown<MyLibraryFragment>(main).also { AppStart.idle(300) }
    }

    /**
     * MyLibraryFragment and AllMyBooks both hold their shelf under myLibraryRecyclerview, so this
     * helper serves either one.
     */
    private fun shelf(f: androidx.fragment.app.Fragment) = view<RecyclerView>(f, R.id.myLibraryRecyclerview)

    /** Taps [name] on the shelf until the reader starts (the first tap only downloads and decrypts). */
    private fun read(main: MainActivity, rv: RecyclerView, name: String): android.content.Intent {
        // The position is looked up again from names(rv) on each tap, so the second tap still
        // finds the row if the list was rebuilt in between.
        val tap = { rv.findViewHolderForAdapterPosition(names(rv).indexOf(name))!!.itemView.performClick() }
        tap()
        // The wait, given 30000 here, ends when the decrypted file exists in filesDir, which marks
        // that the first tap's download is done.
        AppStart.idle(30000) { File(main.filesDir, "IRTIBooks/5101.pdf").exists() }
        AppStart.idle(300)
        // With the file now on disk, the second tap opens the reader, and the intent it started is
        // returned.
        tap()
        return started(main)!!
    }

    @Test
    fun myLibraryListsBooksAndShowsThemOffline() {
        val main = StoreApp.home()
        assertTrue(loaded(shelf(library(main))).contains(garden))
        main.findViewById<View>(R.id.discoverTab)!!.performClick() // the library is shown anew below
        StoreApp.shown<DiscoverFragment>(main)
        // Once Utill.online is false, the shelf shown next has to come from what the first visit
        // stored, not from the server.
        Utill.online = false
        assertTrue(loaded(shelf(library(main))).contains(garden))
    }

    @Test
    fun searchByNameOrAuthorThenFilterByLanguage() {
        val main = StoreApp.home()
        // Grants the test account one more book on the server, so the shelf can be waited on for
        // two books.
        ApiServer.grant("test@example.com", 105)
        val f = library(main)
        val rv = shelf(f)
        loaded(rv, 2)
        val field = view<EditText>(f, R.id.editText)
        // A part of a word is enough: "gard" keeps only the garden book.
        field.setText("gard")
        assertEquals(listOf(garden), names(rv))
        // As the test name says, a query can match by author; "hart" also leaves only the garden
        // book.
        field.setText("hart")
        assertEquals(listOf(garden), names(rv))
        // The query is cleared first, so only the language filter decides the list.
        field.setText("")
        view<View>(f, R.id.relativeLayout).performClick()
        // The language list sits in a popup window whose rows are not laid out, so tapRow binds
        // row 2 by hand.
        StoreApp.tapRow(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.recyclerView_la)!!, 2) // "AR"
        assertEquals(listOf("أساسيات الاقتصاد"), names(rv))
        // A query that matches nothing must bring up the notRecordFound view.
        field.setText("zzz")
        assertEquals(View.VISIBLE, view<View>(f, R.id.notRecordFound).visibility)
    }

    @Test
    fun downloadDecryptOpenAndUploadReadingTime() {
        val main = StoreApp.home()
        val f = library(main)
        // The shelf is loaded through also before read runs, so the row for the garden book exists
        // when read looks it up.
        val reader = read(main, shelf(f).also { loaded(it) }, garden)
        assertEquals(PdfReaderActivity::class.java.name, reader.component!!.className)
        // The saved file must begin with the PDF header, which shows the path holds the decrypted
        // book.
        assertEquals("%PDF", File(reader.getStringExtra("path")!!).readText().take(4))
        assertEquals("101", reader.getParcelableExtra<Product>("model")!!.id)
        // Moving pdfstartTime back by 3600000 ms makes the next resume count one hour of reading
        // for book 101.
        f.pdfstartTime -= 3_600_000 // an hour in the reader
        StoreApp.controller.pause().resume() // back from the reader
        // single() also checks that the local database holds exactly one activity record.
        val saved = Utill.userActivityDataBase!!.get<ActivityModel>().single()
        assertEquals(1.0, saved.hoursReading["101"]!!, 0.01)
        // One hour of reading shows on the library page as "1".
        assertEquals("1", view<TextView>(f, R.id.readhours).text)
        // Both lambdas query again on each call, so the poll below sees fresh server and local
        // values.
        val server = { ApiManager.create().getReading(1).execute().body()!! }
        val local = { Utill.userActivityDataBase!!.get<ActivityModel>().single() }
        // Polls until the server lists book 101 as read and the local record's lastFetch is no
        // older than its lastUpdate.
        AppStart.idle { server().bookRead == arrayListOf("101") && local().lastFetch >= local().lastUpdate }
        assertEquals(1.0, server().hoursReading["101"]!!, 0.01)
        // Overwrites the server record with a marker userid; an upload on the next resume would
        // replace it.
        ApiManager.create().saveReading(StoreApp.token(main), "{\"userid\":\"marker\"}").execute()
        StoreApp.controller.pause().resume() // nothing newer than the last upload: nothing is sent
        AppStart.idle(500)
        // The userid is still "marker", which shows that the resume sent nothing.
        assertEquals("marker", server().userid)
    }

    @Test
    fun allMyBooksOpensTheSameWay() {
        val main = StoreApp.home()
        // viewAll is tapped only after the shelf has loaded.
        view<View>(library(main).also { loaded(shelf(it)) }, R.id.viewAll).performClick()
        val all = StoreApp.shown<AllMyBooks>(main)
        val reader = read(main, shelf(all).also { loaded(it) }, garden)
        // All My Books must open the same file path as the library shelf does.
        assertEquals(File(main.filesDir, "IRTIBooks/5101.pdf").absolutePath, reader.getStringExtra("path"))
    }

    @Test
    fun libraryShownAgainListsEachBookOnce() {
        val main = StoreApp.home()
        val f = library(main).also { loaded(shelf(it)) }
        main.findViewById<View>(R.id.discoverTab)!!.performClick()
        StoreApp.shown<DiscoverFragment>(main)
        // Popping the back stack returns to the same library fragment, f, whose new view loads its
        // books again.
        main.supportFragmentManager.popBackStack() // the same library fragment gets a new view and asks again
        val books = loaded(shelf(StoreApp.shown<MyLibraryFragment>(main)))
        view<View>(f, R.id.viewAll).performClick()
        // All My Books must list the same names as the reloaded shelf, so the second load added no
        // copies.
        assertEquals(books, names(shelf(StoreApp.shown<AllMyBooks>(main))))
    }

    @Test
    fun aRowBoundAgainShowsNoEarlierCoverOrAuthor() {
        val main = StoreApp.home()
        view<View>(library(main).also { loaded(shelf(it)) }, R.id.viewAll).performClick()
        val rv = shelf(StoreApp.shown<AllMyBooks>(main)).also { loaded(it) }
        // Reads the first row's cover drawable again on each call.
        val cover = { (rv.findViewHolderForAdapterPosition(0) as AllLibraryAdapter.ViewHolder).book.drawable }
        // Waits, given 10000 here, until the first cover is no longer the placeholder, meaning a
        // real cover has arrived.
        AppStart.idle(10000) { cover()?.let { shadowOf(it).createdFromResId } != R.drawable.placeholder }
        (rv.adapter as AllLibraryAdapter).setItemList(arrayListOf(Product(name = "No Cover")))
        // The list now holds only a book with no cover and no author, so row 0 is bound again with
        // it.
        AppStart.idle(500)
        // The rebound row must go back to the placeholder and an empty author instead of keeping
        // the previous book's.
        assertEquals(R.drawable.placeholder, shadowOf(cover()).createdFromResId)
        assertEquals("", (rv.findViewHolderForAdapterPosition(0) as AllLibraryAdapter.ViewHolder).auther.text.toString())
    }

    @Test
    fun aDownloadEndingAfterTheAppIsLeftIsDropped() {
        // The same check runs once from the library shelf and once from All My Books.
        for (all in listOf(false, true)) { // the library shelf, then all books
            val main = StoreApp.home()
            val f: androidx.fragment.app.Fragment = library(main).also { loaded(shelf(it)) }
            if (all) view<View>(f, R.id.viewAll).performClick()
            val rv = shelf(if (all) StoreApp.shown<AllMyBooks>(main) else f).also { loaded(it) }
            rv.findViewHolderForAdapterPosition(names(rv).indexOf(garden))!!.itemView.performClick()
            // Destroying the activity right after the tap leaves the download to finish with no
            // screen left.
            StoreApp.controller.pause().stop().destroy() // the app is left before the book has arrived
            // The appearance of IRTI/5101.txt is taken as the point at which the download ended.
            val txt = File(main.filesDir, "IRTI/5101.txt")
            AppStart.idle(30000) { txt.exists() }
            AppStart.idle(1000)
            // Because the app was left, the decrypted PDF must never be written.
            assertFalse(File(main.filesDir, "IRTIBooks/5101.pdf").exists())
            // Deleting the file lets the second round wait for its own download, since filesDir
            // persists across the loop.
            txt.delete()
        }
    }

    @Test
    fun savingTheSameFileAgainReplacesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Both the CommonClass method and the top-level function are checked; the second takes no
        // folder, and the assertion shows it also writes under IRTIBooks.
        val saves = listOf<(String) -> String>({ CommonClass().writeFileOnInternalStorage(app, "b.pdf", it.toByteArray(), "IRTIBooks") },
            { writeFileOnInternalStorage(app, "b.pdf", it.toByteArray()) })
        for (save in saves) {
            // A longer text is written first and a shorter one second, so any leftover bytes from
            // the first copy would make the read differ from "second".
            save("first copy"); save("second")
            assertEquals("second", File(app.filesDir, "IRTIBooks/b.pdf").readText())
        }
    }
}
