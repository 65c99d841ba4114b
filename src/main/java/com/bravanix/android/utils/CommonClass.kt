/*
 * Shared helpers for the UI and local storage. They run fragment transactions with optional
 * animations, read text from files or streams, and write bytes into a folder under the app's
 * private files directory. They also keep a login cookie as Gson JSON in shared preferences, show
 * colored Snackbar messages and map status codes to localized strings. The cookie is cached in a
 * field of the instance, so setLoginCookie and getLoginCookie agree without a preferences read
 * only when called on the same CommonClass object. No method here reads the public fields.
 */
package com.bravanix.android.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.syvevik.storagedone.StorageDoneDatabase
import com.bravanix.android.animation.TransactionAnim
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.StandardOpenOption

class CommonClass {
    var directeryName: String = "IRTIBooks"
    var localFolder: String = "/IRTI"
    var userActivityDataBaseKey = "UserActivity"
    var userActivityDataBase: StorageDoneDatabase? = null
    val key: String = "BravanixBookKey-0123456789abcdef"
    var bookFile: File? = null
    var myBooks = "Books"
    var afterOffline: Boolean = false

    /**
     * Helper method to perform a fragment transaction to replace the current fragment,
     * With animation.
     */
    fun replaceFragmentToActivity(
        manager: FragmentManager,
        fragment: Fragment?,
        frameId: Int,
        animation: TransactionAnim? = null
    ) {

        // With a TransactionAnim, its four resources go to setCustomAnimations as enter, exit,
        // popEnter and popExit, in that order. With null, the let block is skipped and a plain
        // transaction is used.
        val transaction = animation?.let {
            manager.beginTransaction()
                .setCustomAnimations(
                    animation.animRightIn,
                    animation.animLeftIn,
                    animation.animLeftOut,
                    animation.animRightOut
                )
        } ?: manager.beginTransaction()

        transaction.replace(frameId, fragment!!, fragment.tag)
        // The back-stack entry is named after the fragment class, so goback, or a pop by that
        // name, undoes this replace and brings back the previous fragment.
        transaction.addToBackStack(fragment.javaClass.name)
        // Committing while allowing state loss avoids the exception thrown after the activity has
        // saved its state. The cost is that this transaction may not be restored if the activity
        // is recreated.
        transaction.commitAllowingStateLoss()
    }

    @Throws(IOException::class)
    fun getStringFromFile(filePath: String?): String {
        val fl = File(filePath)
        val fin = FileInputStream(fl)
        val reader = BufferedReader(InputStreamReader(fin))
        val sb = StringBuilder()
        // readLine strips each line terminator and the loop appends a newline after every line, so
        // "a\r\nb" becomes "a\nb\n" and an empty file yields an empty string.
        var line = reader.readLine()
        while (line != null) {
            sb.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()
        val ret = sb.toString()
        fin.close()
        return ret
    }

    @Throws(Exception::class)
    fun convertStreamToString(`is`: InputStream?): String {
        // Same line loop as getStringFromFile. Closing the reader also closes the passed stream,
        // so callers cannot reuse it afterwards.
        val reader = BufferedReader(InputStreamReader(`is`))
        val sb = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            sb.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()
        return sb.toString()
    }

    fun writeFileOnInternalStorage(context: Context, sFileName: String, sBody: ByteArray, dirName: String): String {
        // mkdir creates only the last path element, so dirName names a single folder directly
        // under the app's private files directory.
        val dir = File(context.filesDir, dirName)
        if (!dir.exists()) {
            dir.mkdir()
        }
        // The outcome is a status word rather than an exception: "Saved" on success, "error" when
        // a failure is caught.
        try {
            val targetFile = File(dir.absolutePath, sFileName)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // CREATE makes the file if it is absent, and TRUNCATE_EXISTING replaces any
                // existing content, as the older branch does.
                Files.write(targetFile.toPath(), sBody, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)
            } else {

                // A failure to create the file is only logged, and the write below is still
                // attempted.
                if (!targetFile.exists()) {
                    try {
                        targetFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                try {
                    // A FileOutputStream opened without append truncates an existing file, so old
                    // content is replaced as in the O branch.
                    val f = FileOutputStream(targetFile)
                    val pw = DataOutputStream(f)
                    pw.write(sBody)
                    pw.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return "error"
                }

            }

            // A failed write in the pre-O branch has returned "error" above.
            return "Saved"

        } catch (e: Exception) {
            e.printStackTrace()
            return "error"
        }

    }

    /**
     * Helper method to perform a fragment transaction to add a new fragment
     * over the previous, with animation.
     */
    fun addFragmentToActivity(manager: FragmentManager, fragment: Fragment?, frameId: Int, animation: TransactionAnim? = null) {

        val transaction = animation?.let {
            manager.beginTransaction()
                .setCustomAnimations(
                    animation.animRightIn,
                    animation.animLeftIn,
                    animation.animLeftOut,
                    animation.animRightOut
                )
        } ?: manager.beginTransaction()

        // add leaves the current fragment in the container beneath the new one, unlike replace, so
        // both stay attached until this entry is popped.
        transaction.add(frameId, fragment!!, fragment.tag)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commitAllowingStateLoss()

    }

    // shared preferences keys
    private val USER_Cookie = "userCookie"
    private val AUTH_ACCESS_COOKIE = "access cookie"

    /**
     * In-memory copy shared by setLoginCookie and getLoginCookie; it lives only as long as this
     * instance.
     */
    private var cookie: LoginCookie? = null

    // set our cookie inside shared preference
    fun setLoginCookie(context: Context, cookie: LoginCookie?) {

        // Setting the cache first lets getLoginCookie return this value at once, before apply has
        // written the preferences file in the background. Passing null clears the cache, so the
        // next get reads preferences again.
        this.cookie = cookie
        val sp = context.getSharedPreferences(USER_Cookie, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(AUTH_ACCESS_COOKIE, Gson().toJson(cookie, LoginCookie::class.java))
        editor.apply()
    }

    // we get the cookie repeatedly, so keep a reference to avoid reading preferences every time
    fun getLoginCookie(context: Context): LoginCookie? {

        if (cookie == null) {
            val sp = context.getSharedPreferences(USER_Cookie, Context.MODE_PRIVATE)

            try {
                // With nothing saved, the "{}" default parses to a LoginCookie instance rather
                // than null. If parsing throws, the exception is logged, null is returned and the
                // next call tries again.
                cookie = Gson().fromJson(sp.getString(AUTH_ACCESS_COOKIE, "{}"), LoginCookie::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return cookie
    }

    fun goback(activity: FragmentActivity) {

        if (activity.supportFragmentManager.backStackEntryCount > 0) { // if the back stack has entries i can still go back in the application
            // popBackStackImmediate pops synchronously, so the previous fragment is already
            // showing when this returns.
            activity.supportFragmentManager.popBackStackImmediate()
        } else { // if not i will do exit
            // With an empty back stack the activity's own back handling runs, which by default
            // finishes it.
            activity.onBackPressed()
        }
    }

    /* snack bar show messages(e.g. error )*/
    fun snackbar(message: String, act: Activity, mainLayout: View) {
        val snackbar: Snackbar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.getView()
        // R here is the Material library's, whose snackbar_text id names the message TextView. The
        // colors come from the app's own R: white text on red.
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(act, com.bravanix.android.R.color.white))
        sbView.setBackgroundColor(ContextCompat.getColor(act, com.bravanix.android.R.color.red))
        snackbar.show()
    }

    fun onlinesnackbar(message: String, act: Activity, mainLayout: View) {
        val snackbar: Snackbar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(act, com.bravanix.android.R.color.white))
        // Same as snackbar except for the green background.
        sbView.setBackgroundColor(ContextCompat.getColor(act, com.bravanix.android.R.color.green))
        snackbar.show()
    }

    var isOnline = true

    /*
    This is error  handler function it gets the error code and return error
    message
     */
    fun Errors(code: Int, applicationContext: Context): String {
        // custom codes for connection lost and connection restored
        val offline = 111
        val back_on = 222
        // Example: 111 gives no_connection, 404 gives not_found, and an unlisted code such as 418
        // falls to else and gives something_wrong_server. So the returned message always comes
        // from a string resource.
        var ErrorMessage = ""
        // test internet
        if (code == offline) {
            ErrorMessage =
                applicationContext.getString(com.bravanix.android.R.string.no_connection)
        } else if (code == back_on) {
            ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.back_online)
        } else {
            when (code) {
                400 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.bad_request)
                401 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.unauthorized)
                403 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.forbidden_request)
                404 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.not_found)
                500 -> ErrorMessage =
                    applicationContext.getString(com.bravanix.android.R.string.internal_server_error)
                502 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.bad_gateway)
                503 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.service_unavailable)
                504 -> ErrorMessage = applicationContext.getString(com.bravanix.android.R.string.time_out)
                else -> ErrorMessage =
                    applicationContext.getString(com.bravanix.android.R.string.something_wrong_server)
            }
        }
        return ErrorMessage
    }

}
