/*
 * Drives the app under Robolectric the way a user would, so tests can start from a logged-in home
 * screen. home resets the shared lists and filters held in Utill, fills in and submits the login
 * form, then builds MainActivity from the intent the login started and keeps its controller. The
 * other helpers work on screens that exist after that: they tap list rows, read an adapter's
 * private list by reflection, and poll through AppStart.idle until a fragment or enough books are
 * shown. Because controller is a lateinit field, reading it before the first home call throws.
 */
package com.bravanix.android

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravanix.android.model.remote.Product
import com.bravanix.android.model.remote.UserSmartLogin
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.ui.home.fragments.discover.BookCheckoutActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Store/library test steps: log in from the launcher, find screens, read lists. */
object StoreApp {
    /**
     * Set by each home call to the MainActivity it builds; tests call pause, resume, stop and
     * destroy on it to leave the app and come back.
     */
    lateinit var controller: ActivityController<MainActivity>

    fun home(email: String = "test@example.com", password: String = "secret123"): MainActivity {
        // These lists and filter values are global state that outlives a single test, so they are
        // reset before logging in; otherwise books loaded earlier could pre-fill or duplicate the
        // lists this test checks.
        listOf(Utill.topList, Utill.newList, Utill.popularList, Utill.bestsellerList).forEach { it.clear() }
        Utill.searchLang = ""; Utill.discoverSearchLang = "all"; Utill.online = true
        val login = AppStart.launch().get()
        // The stored record carries the same email and password that are typed into the form
        // below.
        UserSession.setSmartLogin(UserSmartLogin(false, false, email, password), login) // smart login declined earlier
        login.binding.emailAddress.setText(email)
        login.binding.passwordtxt.setText(password)
        login.binding.loginbutton.performClick()
        // MainActivity is built from the intent the login screen started, not from a fresh one,
        // and setup runs it through to resumed.
        controller = Robolectric.buildActivity(MainActivity::class.java, AppStart.started(login)).setup()
        return controller.get()
    }

    /**
     * Authorization header value for direct ApiManager calls made beside the UI, built from the
     * token that the login stored.
     */
    fun token(a: Activity) = "Bearer " + UserSession.getAccessToken(a)

    /** Taps the first row showing [name] and opens the book page it starts. */
    fun openBook(a: Activity, rv: RecyclerView, name: String): BookCheckoutActivity {
        // indexOfFirst gives -1 when no row has that name, and the tap below then fails on the !!.
        val at = items(rv).indexOfFirst { it.name == name }
        // The row is scrolled to and given time to lay out first, because
        // findViewHolderForAdapterPosition finds only rows that are attached.
        rv.scrollToPosition(at); AppStart.idle(300)
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // The book page is built from the intent that the row's click started.
        return Robolectric.buildActivity(BookCheckoutActivity::class.java, AppStart.started(a)).setup().get()
    }

    /** Taps row [pos] of [rv] (bound by hand when the list is not laid out, as in a popup). */
    @Suppress("UNCHECKED_CAST")
    fun tapRow(rv: RecyclerView, pos: Int) {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Without a laid-out row, a holder is created and bound for pos by hand, so clicking it
        // runs the same listener a shown row would.
        val vh = rv.findViewHolderForAdapterPosition(pos) ?: adapter.createViewHolder(rv, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }
        vh.itemView.performClick()
    }

    /**
     * Reads the adapter's private field named list; the cast fails for any adapter that lacks such
     * a field of Products.
     */
    fun items(rv: RecyclerView): List<Product> = ReflectionHelpers.getField(rv.adapter, "list")

    /**
     * Rows with an empty name are left out of the result.
     */
    fun names(rv: RecyclerView) = items(rv).map { it.name }.filter { it.isNotEmpty() }

    /** Waits until [rv]'s adapter holds at least [n] books. */
    fun loaded(rv: RecyclerView, n: Int = 1): List<String> {
        // For example, loaded(rv, 4) returns once at least four named books exist, and it may
        // return more than four.
        AppStart.idle { rv.adapter != null && names(rv).size >= n }
        AppStart.idle(200)
        return names(rv)
    }

    /**
     * The reified T lets the is-check run at run time, so the poll ends only when main_frame holds
     * a fragment of that exact type.
     */
    inline fun <reified T : Fragment> shown(a: FragmentActivity): T {
        AppStart.idle { a.supportFragmentManager.findFragmentById(R.id.main_frame) is T }
        return a.supportFragmentManager.findFragmentById(R.id.main_frame) as T
    }

    /**
     * Throws if the fragment has no view yet or if the id is not found in it.
     */
    fun <T : View> view(f: Fragment, id: Int): T = f.requireView().findViewById<T>(id)!!
}
