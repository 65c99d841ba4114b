package com.bravanix.android

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command runs this: it starts the app and prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun startOpensTheLoginScreen() {
        val activity = AppStart.launch().get()
        val shown = AppStart.screenText(activity)
        println("Bravanix is running against ${AppStart.server.baseUrl()}; the screen shows:")
        shown.forEach { println("  | $it") }
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.login)))
    }
}
