/*
 * Shared view-lookup helpers, the Home login helper and the home-screen tests. Home.start types
 * credentials into LoginActivity and clicks the notNow button of the smart-login offer if one
 * appears. It then builds MainActivity from the intent LoginActivity started, optionally adding a
 * boolean extra. Tests then click tabs, drawer rows and dialogs. Home.pass advances the main
 * looper for transactions and animations, and AppStart.idle waits on server answers. Some tests
 * drive network callbacks through Robolectric shadows or read server fields by reflection.
 */
package com.bravanix.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bravanix.android.model.remote.Product
import com.bravanix.android.model.remote.UserSmartLogin
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.ui.home.fragments.about.AboutUsActivity
import com.bravanix.android.ui.home.fragments.discover.DiscoverFragment
import com.bravanix.android.ui.home.fragments.helpsupport.FaqAdapter
import com.bravanix.android.ui.home.fragments.helpsupport.HelpSupportActivity
import com.bravanix.android.ui.home.fragments.library.MyLibraryFragment
import com.bravanix.android.ui.home.fragments.setting.SettingHome
import com.bravanix.android.ui.home.fragments.wishlist.WishListFragment
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.google.firebase.messaging.FirebaseMessaging
import com.syvevik.storagedone.StorageDoneDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The !! turns a missing id into a NullPointerException at the lookup itself. The type parameter
 * is not checked here, so a wrong T fails with ClassCastException where the caller uses the view;
 * the Dialog and View versions below behave the same way.
 */
fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
fun <T : View> android.app.Dialog.view(id: Int): T = findViewById<T>(id)!!
fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

/** Logs in through LoginActivity and opens the home screen it starts; small helpers for the home tests. */
object Home {
    /**
     * By default this logs in the default account. If extra is given, it is put on the intent as a
     * boolean true under that key before MainActivity is built.
     */
    fun start(email: String = "test@example.com", password: String = "secret123", extra: String? = null): ActivityController<MainActivity> {
        val login = AppStart.launch().get()
        login.binding.emailAddress.setText(email)
        login.binding.passwordtxt.setText(password)
        login.binding.loginbutton.performClick()
        // offer is a lambda so each call looks at the latest dialog again. The wait ends as soon
        // as either an activity was started or the offer's notNow button exists.
        val offer = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.notNowBtn) }
        AppStart.idle { shadowOf(login).peekNextStartedActivity() != null || offer() != null }
        // Without biometrics no offer appears and offer() returns null, so no click happens.
        offer()?.performClick() // the smart-login offer, where the device has biometrics
        // started consumes the login activity's next intent. The !! fails the test if nothing was
        // started within the wait.
        val intent = AppStart.started(login)!!
        extra?.let { intent.putExtra(it, true) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * idleFor moves the main looper's clock forward by ms and runs tasks posted with delays up to
     * then, such as fragment transitions and drawer animations.
     */
    fun pass(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun click(list: RecyclerView, position: Int) {
        // RecyclerView creates no view holders until it is measured and laid out. A 600×2000
        // layout makes room for the rows these tests click; the !! fails if the row still has no
        // holder.
        list.measure(0, 0); list.layout(0, 0, 600, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        pass()
    }

    /**
     * Null when no fragment has been added to main_frame.
     */
    fun frame(a: MainActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.main_frame)

    /**
     * Null when no snackbar is showing, so tests can use it as a wait condition.
     */
    fun snackbar(a: Activity) = a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun text(a: Activity, id: Int) = a.view<TextView>(id).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeShowsTheUserDiscoverAndTheDrawer() {
        val home = Home.start().get()
        assertEquals("Test User", Home.text(home, R.id.userName))
        assertTrue(Home.frame(home) is DiscoverFragment)
        val drawer = home.view<DrawerLayout>(R.id.drawerLayout)
        home.view<View>(R.id.menuBtn).performClick()
        // The second pass lets the drawer's callbacks run after computeScroll settles it.
        Home.pass(1000); drawer.computeScroll(); Home.pass() // the frame Robolectric does not draw
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val menu = home.view<RecyclerView>(R.id.rv_drawer_list)
        // The assertions show how drawer rows map to screens: 1 opens the library, 5 opens
        // settings, and 2, 3 and 4 start About, Contact and FAQ activities.
        Home.click(menu, 1)
        assertTrue(Home.frame(home) is MyLibraryFragment)
        Home.click(menu, 5)
        assertTrue(Home.frame(home) is SettingHome)
        Home.click(menu, 2)
        // Rows 2 to 4 start separate activities. started() takes each intent, and the test builds
        // the activity from it to check what it shows.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, AppStart.started(home)).setup().get()
        assertEquals(home.getString(R.string.application_version), Home.text(about, R.id.appVersion))
        Home.click(menu, 3)
        val contact = Robolectric.buildActivity(HelpSupportActivity::class.java, AppStart.started(home)).setup().get()
        assertEquals("https://helpdesk.example/contact-us-mobile/?platform=android&lang=en",
            shadowOf(contact.binding!!.webView).lastLoadedUrl)
        Home.click(menu, 4)
        val faq = Robolectric.buildActivity(HelpSupportActivity::class.java, AppStart.started(home)).setup().get()
        assertEquals(home.getString(R.string.faq), Home.text(faq, R.id.textView8))
        assertTrue(shadowOf(faq.binding!!.webView).lastLoadedUrl.startsWith("https://helpdesk.example/faq-2/"))
        // Parsed as (itemCount ?: 0) > 0, so an adapter that is not set yet counts as zero rows.
        AppStart.idle { faq.binding!!.faqRV.adapter?.itemCount ?: 0 > 0 } // and the server's FAQ list
        assertEquals(3, faq.binding!!.faqRV.adapter!!.itemCount)
        // Bottom tabs, then Back as the code routes it; the update check found nothing to show.
        home.view<View>(R.id.whishListTab).performClick(); Home.pass()
        assertTrue(Home.frame(home) is WishListFragment)
        home.view<View>(R.id.settingTab).performClick(); Home.pass()
        assertTrue(Home.frame(home) is SettingHome)
        // Back from Settings returns to Discover instead of closing. A second Back on Discover
        // finishes the activity.
        home.onBackPressed(); Home.pass()
        assertTrue(Home.frame(home) is DiscoverFragment)
        assertNull(Home.snackbar(home))
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aRecycledFaqRowStartsClosed() {
        val home = Home.start().get()
        val faq = Robolectric.buildActivity(HelpSupportActivity::class.java,
            Intent(home, HelpSupportActivity::class.java).putExtra("whichView", "faq")).setup().get()
        // The adapter is set only after the FAQ list arrives, hence the wait before the cast.
        val adapter = faq.binding!!.faqRV.let { AppStart.idle { it.adapter != null }; it.adapter as FaqAdapter }
        // The holder is created with view type 0 and bound by hand, without layout, so the test
        // controls when it is rebound.
        val row = adapter.createViewHolder(faq.binding!!.faqRV, 0).also { adapter.bindViewHolder(it, 0) }
        row.mainLayout.performClick()
        assertEquals(View.VISIBLE to 180f, row.desc.visibility to row.dropIcon.rotation)
        adapter.bindViewHolder(row, 1) // the row now shows the next question
        assertEquals(View.GONE to 0f, row.desc.visibility to row.dropIcon.rotation)
    }

    @Test
    fun libraryExtraOpensTheLibraryTab() {
        val home = Home.start(extra = "gotolibrary").get()
        assertTrue(Home.frame(home) is MyLibraryFragment)
    }

    @Test
    fun arabicFromTheDropdownChangesLocaleLabelAndLaterCalls() {
        val ctl = Home.start()
        ctl.get().view<View>(R.id.lngChangeBtn).performClick()
        // Row 1 of the language list gives AR here, while LoginTest's French choice is row 2.
        Home.click(ctl.get().view(R.id.lang_recycler), 1)
        // ctl.get() is read again after the click because the language change can make the
        // activity anew, as LoginTest's French test waits for.
        val home = ctl.get()
        assertEquals("AR", UserSession.getLang(home))
        assertEquals("AR", Home.text(home, R.id.lngChangeBtn))
        // In RTL the menu button is mirrored by turning it 180°.
        assertEquals(180f, home.view<View>(R.id.menuBtn).rotation)
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.resources.configuration.layoutDirection)
        assertEquals("تسجيل الخروج", Home.text(home, R.id.logoutBtn))
        Home.click(home.view(R.id.rv_drawer_list), 3)
        val contact = Robolectric.buildActivity(HelpSupportActivity::class.java, AppStart.started(home)).setup().get()
        // The web page opened after the change carries lang=ar, so the chosen language reaches
        // later calls.
        assertTrue(shadowOf(contact.binding!!.webView).lastLoadedUrl.endsWith("lang=ar"))
    }

    @Test
    fun bellListsTheNotifications() {
        val home = Home.start().get()
        home.view<View>(R.id.notif_bell).performClick()
        val list = home.view<RecyclerView>(R.id.notification_recycler)
        // The adapter is set once the notifications arrive. The list is then laid out so texts()
        // finds row views to read.
        AppStart.idle { list.adapter != null }
        list.measure(0, 0); list.layout(0, 0, 600, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(AppStart.texts(list).contains("New arrival: Le Petit Marché"))
    }

    @Test
    fun logoutClearsSessionAndBooksButKeepsSmartLoginAndLanguage() {
        val home = Home.start().get()
        UserSession.setLang(home, "FR")
        UserSession.setSmartLogin(UserSmartLogin(true, false, "test@example.com", "secret123"), home)
        // Opens the book store the app keeps under Utill.myBooks. Opening the library tab fills
        // it, and the test waits for that before logging out.
        val books = StorageDoneDatabase(Utill.myBooks)
        home.view<View>(R.id.libraryTab).performClick()
        AppStart.idle { books.get<Product>().isNotEmpty() }
        home.view<View>(R.id.logoutBtn).performClick()
        Home.pass()
        // The logout confirmation is a fragment found under the literal tag "null". noBtn keeps
        // the session, as the token check shows, and yesbtn logs out.
        val pop = home.supportFragmentManager.findFragmentByTag("null")!!
        pop.requireView().view<View>(R.id.noBtn).performClick()
        assertTrue(UserSession.getAccessToken(home) != null)
        home.view<View>(R.id.logoutBtn).performClick(); Home.pass()
        home.supportFragmentManager.findFragmentByTag("null")!!.requireView().view<View>(R.id.yesbtn).performClick()
        // Logout starts LoginActivity, finishes the home screen, drops the token and empties the
        // book store. The language and the smart-login record are kept, with autoLogin set.
        assertEquals("com.bravanix.android.ui.activites.LoginActivity", AppStart.started(home)?.component?.className)
        assertTrue(home.isFinishing)
        assertNull(UserSession.getAccessToken(home))
        assertTrue(books.get<Product>().isEmpty())
        assertEquals("FR", UserSession.getLang(home))
        assertTrue(UserSession.getSmartLogin(home)!!.autoLogin)
    }

    @Test
    fun networkLossAndReturnShowSnackbarsAndSetTheFlag() {
        val ctl = Home.start()
        val home = ctl.get()
        // Pausing and resuming must leave exactly one network callback registered, so cycling the
        // lifecycle doesn't add a second one.
        ctl.pause().resume()
        val cm = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callbacks = shadowOf(cm).networkCallbacks
        assertEquals(1, callbacks.size)
        // onLost on every registered callback clears Utill.isOnline and shows the no_connection
        // snackbar once the looper runs.
        callbacks.forEach { it.onLost(cm.activeNetwork!!) }
        Home.pass()
        assertFalse(Utill.isOnline())
        assertEquals(home.getString(R.string.no_connection), Home.snackbar(home))
        // onCapabilitiesChanged with fresh capabilities counts as the network coming back. It sets
        // the flag again and shows back_online.
        callbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, ShadowNetworkCapabilities.newInstance()) }
        Home.pass()
        assertTrue(Utill.isOnline())
        assertEquals(home.getString(R.string.back_online), Home.snackbar(home))
        // Stopping the activity unregisters its callback, leaving the list empty.
        ctl.stop()
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
    }

    @Test
    fun deviceTokenReachesTheServer() {
        Home.start()
        val token = FirebaseMessaging.getInstance().token.result
        // Waits until the server's record for user 1 holds the messaging token, because the app
        // sends it after login.
        AppStart.idle { device(1) == token }
        assertEquals(token, device(1))
    }

    /** The device id the stand-in server keeps for a user (no API reads it back). */
    private fun device(userId: Int): String? {
        // Reads ApiServer's private static field current, then its users map keyed by user id, and
        // then the user's device field. getDeclaredField throws NoSuchFieldException if any of
        // these names differ.
        val server = ApiServer::class.java.getDeclaredField("current").apply { isAccessible = true }.get(null)
        val users = server.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(server) as Map<*, *>
        val user = users[userId]!!
        return user.javaClass.getDeclaredField("device").apply { isAccessible = true }.get(user) as String?
    }
}
