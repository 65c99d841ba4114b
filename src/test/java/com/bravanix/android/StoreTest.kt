/*
 * Runs the Discover store flows on a phone-sized screen, and each test starts after a fresh
 * StoreApp.home login. The tab helper waits for DiscoverFragment's ViewPager, switches to a page,
 * and returns the recycler of the child fragment of the requested type. The refresh helper calls
 * the SwipeRefreshLayout's private listener directly and waits until it stops. The book helper
 * opens a book page from a tab. On top of these, the tests check paging and refreshing without
 * duplicates, search, the language popup, and the book page's share, wishlist, buy and read
 * buttons. They also check the cart cookies, downloads that outlive their screen, and that expired
 * tokens lead back to LoginActivity.
 */
package com.bravanix.android

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bravanix.android.StoreApp.loaded
import com.bravanix.android.StoreApp.names
import com.bravanix.android.AppStart.started
import com.bravanix.android.StoreApp.view
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.dialog.DialogPurchasedBook
import com.bravanix.android.model.local.ActivityModel
import com.bravanix.android.model.remote.Product
import com.bravanix.android.reader.PdfReaderActivity
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.ui.home.fragments.addtocard.AddToCartActivity
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutFragment
import com.bravanix.android.ui.home.fragments.discover.DiscoverAdpter
import com.bravanix.android.ui.home.fragments.discover.DiscoverFragment
import com.bravanix.android.ui.home.fragments.discover.typea.BestsellerFragment
import com.bravanix.android.ui.home.fragments.discover.typea.NewFrament
import com.bravanix.android.ui.home.fragments.discover.typea.TopFragment
import com.bravanix.android.ui.home.fragments.wishlist.WishListFragment
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Store jobs from the launcher: Discover tabs, search, language, book page, free/paid book, read, wishlist. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen
class StoreTest {
    /**
     * The first four names, in order, that the Top and Bestsellers tabs must show for the default
     * account.
     */
    private val top4 = listOf("Principles of Islamic Finance", "The Quiet Garden", "أساسيات الاقتصاد", "Numbers for Everyone")

    /**
     * The wait is in two steps, first for the pager's adapter and then for a child of type T with
     * a view, because a page's fragment exists only after currentItem moves to it.
     */
    private inline fun <reified T : Fragment> tab(main: MainActivity, page: Int): RecyclerView {
        val df = StoreApp.shown<DiscoverFragment>(main)
        AppStart.idle { view<ViewPager>(df, R.id.viewpager).adapter != null }
        view<ViewPager>(df, R.id.viewpager).currentItem = page
        AppStart.idle { df.childFragmentManager.fragments.any { it is T && it.view != null } }
        return view(df.childFragmentManager.fragments.first { it is T }, R.id.recyclerView)
    }

    private fun refresh(rv: RecyclerView) {
        val layout = rv.parent as SwipeRefreshLayout
        // Calls the layout's private mListener as a swipe would, with no touch gesture, and treats
        // isRefreshing turning false as the end of the reload.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        AppStart.idle { !layout.isRefreshing }
    }

    /**
     * Waits for four rows before opening, so the named book is already in the adapter's list.
     */
    private fun book(main: MainActivity, page: Int, name: String) =
        tab<TopFragment>(main, page).let { loaded(it, 4); StoreApp.openBook(main, it, name) }

    /**
     * Reads the wishlist straight from the server API, so the checks do not depend on what a
     * screen shows.
     */
    private fun wishlist(a: android.app.Activity) =
        ApiManager.create().getWishList(StoreApp.token(a)).execute().body()!!.data!!.map { it.id }

    @Test
    fun discoverTabsListPagesOnceAndRefreshWithoutDuplicates() {
        val main = StoreApp.home()
        val rv = tab<TopFragment>(main, 0)
        // The first page holds exactly top4, in server order.
        assertEquals(top4, loaded(rv, 4).take(4))
        // Scrolling to the fourth row asks for the next page; exactly six names afterwards show
        // that the page was fetched once and not appended twice.
        rv.scrollToPosition(3); AppStart.idle(500)
        assertEquals(top4 + listOf("Le Petit Marché", "حكايات الصحراء"), names(rv))
        // texts collects the card's text: name, author and a price with its currency.
        val card = AppStart.texts(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(listOf("Principles of Islamic Finance", "Omar Haddad", "USD14.50"), card)
        // The second card, the garden book, shows the free label.
        assertTrue(AppStart.texts(rv.findViewHolderForAdapterPosition(1)!!.itemView).contains(main.getString(R.string.free)))
        // After a refresh no name may repeat, and the list must start over with top4.
        refresh(rv)
        assertEquals(names(rv), names(rv).distinct())
        assertEquals(top4, names(rv).take(4))
        // Page 3 of the pager is Bestsellers, which must begin with the same four books.
        val best = tab<BestsellerFragment>(main, 3)
        assertEquals(listOf("Principles of Islamic Finance", "The Quiet Garden", "أساسيات الاقتصاد", "Numbers for Everyone"), loaded(best, 4).take(4))
    }

    @Test
    fun aTabShownAgainKeepsEveryLoadedPageAndNoNotice() {
        val main = StoreApp.home("reader@example.com", "secret456")
        // Logs in as the second test account and opens page 1, the New tab.
        val rv = tab<NewFrament>(main, 1).also { loaded(it, 4) }
        // Scrolling to row 3 asks for the second page, and loaded then waits for six books.
        rv.scrollToPosition(3)
        val all = loaded(rv, 6)
        val df = StoreApp.shown<DiscoverFragment>(main)
        // The fragment itself is held, because its view is destroyed and made again by the page
        // switch below.
        val new = df.childFragmentManager.fragments.first { it is NewFrament }
        view<ViewPager>(df, R.id.viewpager).setCurrentItem(3, false) // Bestsellers: New's view goes
        view<ViewPager>(df, R.id.viewpager).setCurrentItem(1, false)
        // The recreated view must list all six names, so the pages already loaded were kept and
        // not fetched again from page 1.
        assertEquals(all, names(view(new, R.id.recyclerView)))
        StoreApp.controller.pause().resume() // back from a book page
        // After the resume, the notConnection notice must stay hidden.
        assertEquals(View.GONE, view<View>(new, R.id.notConnection).visibility)
    }

    @Test
    @Config(qualifiers = "w411dp-h600dp") // one row fits: page 2 waits for a scroll
    fun aPageThatFailedIsAskedForAgainOnTheNextScroll() {
        // With only one row fitting on the screen, just the first page is loaded at this point.
        val rv = tab<BestsellerFragment>(StoreApp.home(), 3).also { loaded(it, 4) }
        // Points the API base at a port where nothing listens, so the request for page 2 fails.
        System.setProperty("bravanix.api.url", "http://127.0.0.1:1/") // the connection drops
        rv.scrollBy(0, 1000); AppStart.idle(500)
        // The real server address is set back before the next scroll.
        System.setProperty("bravanix.api.url", AppStart.server.baseUrl())
        // Scrolling away and back asks for page 2 again; six rows then show that the failed page
        // was requested once more.
        rv.scrollBy(0, -1000); rv.scrollBy(0, 1000)
        assertEquals(6, loaded(rv, 6).size)
    }

    @Test
    fun lateLoginRepliesCrashNothing() {
        val main = StoreApp.home()
        val df = StoreApp.shown<DiscoverFragment>(main)
        // The real token is kept so it can be restored once the search has been sent.
        val token = UserSession.getAccessToken(main)!!
        // The search below goes out with the expired token.
        UserSession.setAccessToken(main, "expired")
        view<EditText>(df, R.id.searchEditText).setText("garden"); view<View>(df, R.id.search_icon).performClick()
        UserSession.setAccessToken(main, token)
        // Changing the language replaces DiscoverFragment, so the search's reply arrives after the
        // fragment that asked is gone.
        df.onlangClick("all"); main.supportFragmentManager.executePendingTransactions() // the search's 403 comes after
        // The late 403 still leads the user to LoginActivity.
        assertEquals(LoginActivity::class.java.name, started(main)!!.component!!.className)
        val rv = tab<NewFrament>(main, 1).also { loaded(it, 4) }
        // The same is done for a tab refresh; the test passes as long as nothing throws after the
        // activity is destroyed.
        UserSession.setAccessToken(main, "expired")
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(rv.parent, "mListener").onRefresh()
        StoreApp.controller.pause().stop().destroy(); AppStart.idle(1000) // the refresh's 403 comes after
    }

    @Test
    fun aCardBoundAgainKeepsNoEarlierCoverOrAuthor() {
        val app = RuntimeEnvironment.getApplication()
        // Book A has an author and a cover URL served by the test server, while B has neither.
        val a = Product(name = "A", author = arrayListOf("Amelia Hart"), product_image = AppStart.server.baseUrl() + "covers/101.png")
        val adapter = DiscoverAdpter(app).apply { setItemList(arrayListOf(a, Product(name = "B"))) }
        // A plain FrameLayout is enough as a parent for createViewHolder; the holder is bound to A
        // first.
        val holder = adapter.createViewHolder(FrameLayout(app), 0).also { adapter.bindViewHolder(it, 0) }
        holder.book.setImageDrawable(ColorDrawable(Color.RED)) // A's cover, once loaded
        // The same holder is then bound again to B.
        adapter.bindViewHolder(holder, 1)
        // B must show the GradientDrawable placeholder and an empty author, not A's cover or A's
        // author.
        assertEquals(true to "", (holder.book.drawable is GradientDrawable) to holder.auther.text.toString())
    }

    @Test
    fun searchFromTheDiscoverBar() {
        val main = StoreApp.home()
        val df = StoreApp.shown<DiscoverFragment>(main)
        val field = view<EditText>(df, R.id.searchEditText)
        val icon = view<View>(df, R.id.search_icon)
        // Search results appear in their own recycler inside searchFrame, apart from the tab
        // lists.
        val rv = view<View>(df, R.id.searchFrame).findViewById<RecyclerView>(R.id.recyclerView)!!
        // Tapping the icon with an empty field only moves focus into the field.
        icon.performClick()
        assertTrue(field.hasFocus())
        field.setText("garden"); icon.performClick()
        assertEquals(listOf("The Quiet Garden"), loaded(rv))
        field.setText("brooks"); icon.performClick()
        assertEquals(listOf("Numbers for Everyone"), loaded(rv))
        field.setText("nothing like this"); icon.performClick()
        // The empty result comes back asynchronously, so the test waits for notRecordFound before
        // reading names.
        AppStart.idle { view<View>(df, R.id.notRecordFound).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), names(rv))
        // Clearing the field hides the whole searchFrame.
        field.setText("")
        assertEquals(View.GONE, view<View>(df, R.id.searchFrame).visibility)
    }

    @Test
    fun languageFilterReloadsTheTabs() {
        val main = StoreApp.home()
        val df = StoreApp.shown<DiscoverFragment>(main)
        // Tapping relativeLayout opens the language popup.
        view<View>(df, R.id.relativeLayout).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        StoreApp.tapRow(popup.contentView.findViewById(R.id.recyclerView_la)!!, 2) // "AR"
        // Picking a language builds a new DiscoverFragment, and waiting for a different instance
        // keeps the old tabs from being read.
        AppStart.idle { StoreApp.shown<DiscoverFragment>(main) !== df }
        // Only the two books expected for that language remain, and the order is not checked.
        assertEquals(setOf("أساسيات الاقتصاد", "حكايات الصحراء"), loaded(tab<TopFragment>(main, 0), 2).toSet())
    }

    @Test
    fun bookPageSharesOnceAndTogglesTheWishlist() {
        val main = StoreApp.home()
        val page = book(main, 0, "Principles of Islamic Finance")
        val b = page.binding!!
        // The page shows the book's author and the buy_now label on its button.
        assertEquals(listOf("Omar Haddad", page.getString(R.string.buy_now)), listOf(b.auther.text, b.byBtn.text))
        // Two share taps must record book 103 in the activity database only once, while a chooser
        // is still started.
        b.shareImag.performClick(); b.shareImag.performClick()
        assertEquals(Intent.ACTION_CHOOSER, started(page)?.action)
        assertEquals(listOf("103"), Utill.userActivityDataBase!!.get<ActivityModel>()[0].bookShared)
        val f = page.supportFragmentManager.findFragmentById(R.id.main_frame) as BookCheckoutFragment
        // Each tap flips the fragment's liked flag; the test waits for the flag and then checks
        // the server list.
        b.fvrtImage.performClick(); AppStart.idle { f.liked }
        assertTrue(wishlist(page).contains("103"))
        b.fvrtImage.performClick(); AppStart.idle { !f.liked }
        assertFalse(wishlist(page).contains("103"))
        // The back button finishes the book page.
        b.backpress.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun freeBookReadsAtOnceAndGoesToTheLibrary() {
        val main = StoreApp.home("reader@example.com", "secret456")
        val page = tab<NewFrament>(main, 1).let { loaded(it, 4); StoreApp.openBook(main, it, "Le Petit Marché") }
        // The first tap on a free book gets it, after which the button reads read_book.
        page.binding!!.byBtn.performClick()
        AppStart.idle { page.binding!!.byBtn.text == page.getString(R.string.read_book) }
        // Permissions are granted before the second tap, so it goes straight to downloading
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.binding!!.byBtn.performClick() // the book reads at once
        // started is given 30000 here, because the reader opens only after the download.
        assertEquals(PdfReaderActivity::class.java.name, started(page, 30000)!!.component!!.className)
        // Exactly one DialogPurchasedBook must be among the page's fragments.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogPurchasedBook>().single()
        dialog.requireView().findViewById<View>(R.id.goToLibray)!!.performClick()
        val next = started(page)!!
        // goToLibray restarts MainActivity with the gotolibrary extra set to true.
        assertEquals(MainActivity::class.java.name to true, next.component!!.className to next.getBooleanExtra("gotolibrary", false))
    }

    @Test
    fun paidBookOpensTheCartWithItsCookiesAndStaysUnbought() {
        val main = StoreApp.home()
        val page = book(main, 0, "Numbers for Everyone")
        // On this book the button opens the cart instead of reading.
        page.binding!!.byBtn.performClick()
        val cart = started(page)!!
        assertEquals(AddToCartActivity::class.java.name, cart.component!!.className)
        // Building the cart activity sets the cookies that are checked next.
        Robolectric.buildActivity(AddToCartActivity::class.java, cart).setup()
        val cookies = CookieManager.getInstance().getCookie("https://bookstore.example/")
        assertTrue(cookies, cookies.contains("woocommerce_items_in_cart=1") && cookies.contains("wordpress_logged_in_standin"))
        // The server must still not list book 102 as owned, since opening the cart buys nothing.
        val owned = ApiManager.create().getMyProduct(StoreApp.token(page)).execute().body()!!.data!!.map { it.id }
        assertFalse(owned.contains("102"))
    }

    @Test
    fun readFromTheBookPageDownloadsDecryptsAndOpensTheReader() {
        val main = StoreApp.home()
        val page = book(main, 0, "The Quiet Garden")
        val b = page.binding!!
        b.byBtn.performClick() // no storage permission yet: it is only asked for
        // layoutBookCheckout stays hidden at this point.
        assertEquals(View.GONE, b.layoutBookCheckout.visibility)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(page)?.action)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Now that permission is held, the same button downloads the book and opens the reader.
        b.byBtn.performClick()
        val reader = started(page, 30000)!!
        assertEquals(PdfReaderActivity::class.java.name, reader.component!!.className)
        val file = File(page.filesDir, "IRTIBooks/5101.pdf")
        assertEquals(file.absolutePath, reader.getStringExtra("path"))
        // The file on disk must start with the PDF header, so it was saved decrypted.
        assertEquals("%PDF", file.readText().take(4))
        assertEquals("101", reader.getParcelableExtra<Product>("model")!!.id)
    }

    @Test
    fun leavingTheBookPageWhileTheBookDownloads() {
        val main = StoreApp.home()
        // A second BookCheckoutActivity is built from the page's own intent, so the test holds its
        // controller and can destroy it.
        val ctl = Robolectric.buildActivity(BookCheckoutActivity::class.java, book(main, 0, "The Quiet Garden").intent).setup()
        val f = ctl.get().supportFragmentManager.findFragmentById(R.id.main_frame) as BookCheckoutFragment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        f.binding!!.byBtn.performClick()
        ctl.pause().stop().destroy() // before the download completes
        // The fragment, still referenced after its activity is destroyed, must reach the state
        // with layoutBookCheckout hidden without throwing.
        AppStart.idle(30000) { f.binding!!.layoutBookCheckout.visibility == View.GONE }
        assertEquals(View.GONE, f.binding!!.layoutBookCheckout.visibility)
    }

    @Test
    fun wishlistTabListsOpensAndRemoves() {
        val main = StoreApp.home()
        // Book 104 is added on the server first, so the wishlist tab lists it.
        ApiManager.create().addToWishList(StoreApp.token(main), "104").execute()
        main.findViewById<View>(R.id.whishListTab)!!.performClick()
        val rv = view<RecyclerView>(StoreApp.shown<WishListFragment>(main), R.id.recyclerView)
        assertTrue(loaded(rv).contains("حكايات الصحراء"))
        // A refresh must not repeat any row.
        refresh(rv)
        assertEquals(names(rv), names(rv).distinct())
        val at = names(rv).indexOf("حكايات الصحراء")
        // Tapping the row opens the book page and passes the product as an extra.
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        assertEquals("104", started(main)!!.getParcelableExtra<Product>("product")!!.id)
        // The assertion below shows that tapping imageView7 takes the book off both the list and
        // the server wishlist.
        rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.imageView7)!!.performClick()
        AppStart.idle { !names(rv).contains("حكايات الصحراء") }
        assertFalse(names(rv).contains("حكايات الصحراء") || wishlist(main).contains("104"))
    }

    @Test
    fun errorPaths() {
        val main = StoreApp.home()
        val rv = tab<TopFragment>(main, 0).also { loaded(it, 4) }
        // With an expired token, the refresh must send the user to LoginActivity.
        UserSession.setAccessToken(main, "expired")
        refresh(rv)
        assertEquals(LoginActivity::class.java.name, started(main)!!.component!!.className)
        // aesDecrypt must throw for a key of the wrong length, with exactly this message.
        val e = runCatching { com.bravanix.android.common.EncryptAndDecrypt.ChCrypto.aesDecrypt("AAAA", "short key") }.exceptionOrNull()
        assertEquals("SecretKey length is not 32 chars", e?.message)
    }
}
