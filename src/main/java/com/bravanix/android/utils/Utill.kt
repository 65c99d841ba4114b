/*
 * Keeps app-wide state in one object that lasts as long as the process. That state covers view
 * references that screens assign so other code can reach them, cached product lists, folder and
 * category names, an online flag, and LiveData channels that other code observes for theme, tab,
 * user, database and location changes. The helpers replace or add fragments in a container with
 * optional animations, step back through the back stack, show a message dialog the user cannot
 * cancel, show colored snackbars, and turn numeric codes into localized error text. The view
 * fields stay null until some caller assigns them.
 */
package com.bravanix.android.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.syvevik.storagedone.StorageDoneDatabase
import com.google.android.material.snackbar.Snackbar
import com.bravanix.android.R
import com.bravanix.android.animation.TransactionAnim
import com.bravanix.android.model.remote.Countries
import com.bravanix.android.model.remote.Product
import java.io.File

object Utill {

    /**
     * The JvmName annotations rename the generated accessors so they do not clash with the
     * explicit getMenuBarLayout, getMainlogo, getColor/setColor and setUploadImageProgress
     * functions below, which would otherwise have the same JVM signatures.
     */
    @get:JvmName("menuBarLayout") var menuBarLayout : ConstraintLayout? = null
    var bottomNavigationlayout: LinearLayout? = null
    @set:JvmName("uploadImageProgress") var uploadImageProgress: ProgressBar? = null
     var myLabmainLayout: CoordinatorLayout? = null
     @get:JvmName("mainlogo") var mainlogo: ImageView? = null

     var menuBtn: ImageView? = null

    var afterOffline = false
    var bookFile: File? = null
    var userActivityDataBase : StorageDoneDatabase?= null
    var searchLang= ""
    var bestsellerList = arrayListOf<Product>()
    var newList = arrayListOf<Product>()
    var popularList = arrayListOf<Product>()
    var topList = arrayListOf<Product>()
    var libraryList = arrayListOf<Product>()

    var directeryName = "IRTIBooks"
    var discoverSearchLang = "all"

    var localFolder = "/IRTI"
    const val key = "BravanixBookKey-0123456789abcdef"

    var top = "top"
    var myBooks = "Books"
    var bestseller = "bestseller"
    var new = "new"
    /**
     * Read through isOnline(); nothing here changes it, so callers must set it when connectivity
     * changes.
     */
    var online = true
    var popular = "popular"
    @get:JvmName("color") @set:JvmName("color") var color = ""
    var userActivityDataBaseKey = "UserActivity"
    /**
     * These are created without an initial value, so observers get nothing until someone first
     * sets or posts a value.
     */
    val themeupdater = MutableLiveData<String>()
    val selectTab = MutableLiveData<String>()
    val userUpdate = MutableLiveData<String>()
    val databaseUpdate = MutableLiveData<String>()
    val countryUpdate = MutableLiveData<Countries>()
    val stateUpdate = MutableLiveData<Countries>()

    fun isOnline() = online
    fun getColor() = color
    fun setColor(value: String) { color = value }
    fun setUploadImageProgress(bar: ProgressBar?) { uploadImageProgress = bar }
    fun getMainlogo() = mainlogo
    fun getMenuBarLayout() = menuBarLayout

    // replace fragment to activity with animation
    fun replaceFragmentToActivity(
        manager: FragmentManager,
        fragment: Fragment?,
        frameId: Int,
        animation: TransactionAnim? = null
    ) {
        // Whatever sits in frameId is swapped out, and the transaction is recorded under the
        // fragment's class name, so popping restores the previous fragment. A null fragment throws
        // at the !! below.
        val transaction = manager.beginTransaction()
        if (animation != null) {
            // The arguments go in enter, exit, popEnter, popExit order as setCustomAnimations
            // expects. Without a TransactionAnim the default transition is used.
            transaction.setCustomAnimations(
                animation.animRightIn,
                animation.animLeftIn,
                animation.animLeftOut,
                animation.animRightOut
            )
        }
        // fragment.tag is null for a fragment that has never been added, so the tag passed is only
        // set when one was already assigned.
        transaction.replace(frameId, fragment!!, fragment.tag)
        transaction.addToBackStack(fragment.javaClass.name)
        // commitAllowingStateLoss still commits after the activity has saved its state, but that
        // change can be lost if the state is later restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * activity must be non-null or the !! throws. The title goes into the errorMsg view and the
     * message body into subMsg.
     */
    fun showDialog(errorMsgText: String, activity: Activity?, title: String) {
        val dialog = Dialog(activity!!)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.window != null)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside touches cannot close it, so the dismiss button is the only way
        // out.
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialog_show_msg)
        val errorMsg = dialog.findViewById(R.id.errorMsg) as TextView
        val subMsg = dialog.findViewById(R.id.subMsg) as TextView
        val dismissBtn = dialog.findViewById(R.id.dismissBtn) as AppCompatButton
        subMsg.text = errorMsgText
        errorMsg.text = title
        dismissBtn.text = activity.getString(R.string.okay)
        dismissBtn.setOnClickListener { dialog.dismiss() }


        dialog.show()
    }

    /**
     * The fragment is placed on top of the container's current fragment, which stays beneath it.
     * The back stack naming and commit work as in replaceFragmentToActivity.
     */
    fun addFragmentToActivity(
        manager: FragmentManager,
        fragment: Fragment?,
        frameId: Int,
        animation: TransactionAnim? = null
    ) {
        val transaction = manager.beginTransaction()
        if (animation != null) {
            transaction.setCustomAnimations(
                animation.animRightIn,
                animation.animLeftIn,
                animation.animLeftOut,
                animation.animRightOut
            )
        }
        transaction.add(frameId, fragment!!, fragment.tag)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commitAllowingStateLoss()
    }

    fun goback(activity: FragmentActivity) {
        // If any transaction is on the back stack, one entry is popped synchronously. With an
        // empty stack the activity's own back handling runs instead.
        if (activity.supportFragmentManager.backStackEntryCount > 0) {

            activity.supportFragmentManager.popBackStackImmediate()
        } else {
            activity.onBackPressed()
        }

    }

    /**
     * Shows a short snackbar with white text and a red background, reaching the text view through
     * the Material library's snackbar_text id.
     */
    fun snackbar(message: String, act: Activity, mainLayout: View) {
        val snackbar = Snackbar
            .make(mainLayout, message, Snackbar.LENGTH_SHORT)

        val sbView = snackbar.view
        val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(act, R.color.white))
        sbView.setBackgroundColor(ContextCompat.getColor(act, R.color.red))
        snackbar.show()
    }
    /**
     * Same as snackbar except for the green background.
     */
    fun onlinesnackbar(message: String, act: Activity, mainLayout: View) {
        val snackbar = Snackbar
            .make(mainLayout, message, Snackbar.LENGTH_SHORT)

        val sbView = snackbar.view
        val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(act, R.color.white))
        sbView.setBackgroundColor(ContextCompat.getColor(act, R.color.green))
        snackbar.show()
    }

    /**
     * Codes 111 and 222 give connectivity messages, and the others match HTTP statuses. For
     * example, 504 gives the time_out text, while an unlisted code such as 429 falls through to
     * the generic server error.
     */
    fun Errors(code: Int, context: Context): String {
        when (code) {
            111 -> {
                return context.getString(R.string.no_connection)
            }

            222 -> {
                return context.getString(R.string.back_online)
            }

            500 -> {
                return context.getString(R.string.internal_server_error)
            }

            400 -> {
                return context.getString(R.string.bad_request)
            }

            401 -> {
                return context.getString(R.string.unauthorized)
            }

            403 -> {
                return context.getString(R.string.forbidden_request)
            }

            404 -> {
                return context.getString(R.string.not_found)
            }

            502 -> {
                return context.getString(R.string.bad_gateway)
            }

            503 -> {
                return context.getString(R.string.service_unavailable)
            }

            504 -> {
                return context.getString(R.string.time_out)
            }

            else -> {
                return context.getString(R.string.something_wrong_server)
            }
        }

    }

}
