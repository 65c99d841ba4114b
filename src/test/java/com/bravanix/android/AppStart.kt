package com.bravanix.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.bravanix.android.ui.activites.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Starts the app as the README's start command does: the stand-in API server, then the launcher screen. */
object AppStart {

    /** One server for the test run; the app reads its address from the bravanix.api.url setting. */
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("bravanix.api.url", it.baseUrl()) }
    }

    fun launch(): ActivityController<LoginActivity> {
        server
        return Robolectric.buildActivity(LoginActivity::class.java).setup()
    }

    /** Runs the main looper until background calls to the server have answered. */
    fun idle(millis: Long = 3000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The activity that [a] started next (waiting up to [ms] for the server), or null. */
    fun started(a: Activity, ms: Long = 3000): Intent? {
        idle(ms) { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    /** The text of every visible TextView (buttons and fields included) on the activity's screen. */
    fun screenText(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.toString() ?: "" }).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
