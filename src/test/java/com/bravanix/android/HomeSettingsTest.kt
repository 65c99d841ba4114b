/*
 * Robolectric tests for the Settings tab of the home screen: the display page's colour picker and
 * smart-login switch, the account page's profile form and photo upload, and the password form.
 * Each test logs in with Home.start, reaches SettingHome through settings(), and finds a child
 * page with page(), which accepts only a single fragment of that type. Home.pass advances the main
 * looper so fragment changes and dialogs settle. AppStart.idle waits on a condition for answers
 * that come back from the server. The password test ends by setting the password back through the
 * API, so the account's first password logs in again afterwards.
 */
package com.bravanix.android

import android.Manifest
import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.model.remote.UserSmartLogin
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.ui.home.fragments.setting.AccountFragment
import com.bravanix.android.ui.home.fragments.setting.DisplayFragment
import com.bravanix.android.ui.home.fragments.setting.SettingHome
import com.bravanix.android.ui.home.fragments.setting.UpdatePasswordFragment
import com.bravanix.android.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

/** Settings from the Settings tab: colour, smart login, account, photo, password. */
@RunWith(RobolectricTestRunner::class)
class HomeSettingsTest {

    /**
     * Dismisses the latest dialog if one is open over the home screen, so the tab click reaches
     * the activity. It then clicks the Settings tab and runs the transaction with Home.pass. The
     * cast throws ClassCastException if the main frame holds anything other than SettingHome.
     */
    private fun settings(home: MainActivity): SettingHome {
        ShadowDialog.getLatestDialog()?.dismiss()
        home.view<View>(R.id.settingTab).performClick(); Home.pass()
        return Home.frame(home) as SettingHome
    }

    /**
     * single() throws when SettingHome holds no fragment of type T or more than one, so a
     * duplicated page fails the test instead of one being picked arbitrarily; settings() must have
     * run first so the child fragments exist.
     */
    private inline fun <reified T : Fragment> page(s: SettingHome) = s.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * resolveRefs is true, so data holds the final colour int rather than a resource reference.
     * Comparing it with a colour resource shows which theme the activity was created with.
     */
    private fun primary(a: Activity) = TypedValue().also { a.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data

    /**
     * Picks position 1 in the picker and cancels, so no restart intent is queued. It then picks it
     * again and confirms. The stored colour becomes "2", and the activity rebuilt from the restart
     * intent resolves colorPrimary to theme_t.
     */
    @Test
    fun colourIsConfirmedThenTheAppRestartsInItAndKeepsIt() {
        // Night mode on from the start, with no activity of earlier tests to recreate: Robolectric
        // can't recreate an activity that has finished, as the restart's does.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        // Night mode is set before Home.start so the home activity is created in it. The finally
        // block puts the default back to follow-system so later tests don't start in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val home = Home.start().get()
        val display = page<DisplayFragment>(settings(home)).requireView()
        display.view<View>(R.id.change_color).performClick()
        val picker = display.view<RecyclerView>(R.id.colorPicker)
        // Home.click measures and lays out the picker first; without that, RecyclerView has no
        // view holder for position 1 to click.
        Home.click(picker, 1)
        ShadowDialog.getLatestDialog().view<View>(R.id.yesbtn).performClick() // Cancel
        Home.pass()
        // peekNextStartedActivity does not consume the queue, so a null here means the cancelled
        // choice started nothing.
        assertNull(shadowOf(home).peekNextStartedActivity())
        display.view<View>(R.id.change_color).performClick()
        Home.click(picker, 1)
        val confirm = ShadowDialog.getLatestDialog()
        // Checking textView7 against restart_app shows that the second dialog is the restart
        // prompt and not another confirmation.
        assertEquals(home.getString(R.string.restart_app), confirm.view<android.widget.TextView>(R.id.textView7).text.toString())
        try {
            confirm.view<View>(R.id.noBtn).performClick() // Okay
            // AppStart.started waits for and consumes the restart intent. Building MainActivity
            // from it with setup plays the restart, and night mode is still on while the new theme
            // is checked.
            val again = Robolectric.buildActivity(MainActivity::class.java, AppStart.started(home)).setup().get()
            assertEquals("2", UserSession.getbgColor(home))
            assertEquals(home.getColor(R.color.theme_t), primary(again))
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun smartLoginSwitchKeepsTheChoiceAndNeedsARecord() {
        val app = RuntimeEnvironment.getApplication()
        // Biometrics are reported unavailable before login, so the login gives no smart-login
        // offer and stores no record, as the following null check requires.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val home = Home.start().get() // no biometrics: login offered no smart login and kept no record
        val switch = page<DisplayFragment>(settings(home)).requireView().view<View>(R.id.smartLoginSwitch)
        // With no record stored, a click leaves the getter returning null.
        switch.performClick() // nothing to change, no crash
        assertNull(UserSession.getSmartLogin(home))
        // Once a record exists with its flag false, each click rewrites the flag: the first click
        // leaves it false and the second makes it true.
        UserSession.setSmartLogin(UserSmartLogin(false, false, "test@example.com", "secret123"), home)
        switch.performClick()
        assertFalse(UserSession.getSmartLogin(home)!!.isSmartLogin)
        switch.performClick()
        assertTrue(UserSession.getSmartLogin(home)!!.isSmartLogin)
    }

    @Test
    fun accountEditsTheProfileAndUploadsAPickedPhoto() {
        // Logs in with the second account, so the profile edits don't change the default account
        // whose name other tests assert.
        val home = Home.start("reader@example.com", "secret456").get()
        val account = page<AccountFragment>(settings(home)).requireView()
        // Fills the three fields and submits. It waits until the header's userName reads "first
        // last", which shows the server answered and the home screen refreshed.
        fun edit(first: String, last: String, phone: String) {
            account.view<EditText>(R.id.name).setText(first)
            account.view<EditText>(R.id.lastname).setText(last)
            account.view<EditText>(R.id.phone).setText(phone)
            account.view<View>(R.id.doneBtn).performClick()
            AppStart.idle { Home.text(home, R.id.userName) == "$first $last" }
        }
        edit("Sally", "Alo", "+20100")
        assertEquals("Sally Alo", Home.text(home, R.id.userName))
        // The phone number is read back from the stored profile, not the form, so it checks what
        // the session kept after the server's answer.
        assertEquals("+20100", UserSession.getUserProfile(home)!!.phone_number)
        edit("Sara", "Ali", "+201001234567")
        // The camera permission is granted before the click so the image click can go on to start
        // the chooser. nextStartedActivityForResult then holds that chooser's request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        account.view<View>(R.id.profile_image).performClick()
        val chooser = shadowOf(home).nextStartedActivityForResult.intent
        val photo = Uri.parse("content://gallery/1")
        // Three bytes are registered under the content URI so the app can open it through the
        // content resolver. receiveResult then hands MainActivity RESULT_OK with that URI, as a
        // gallery pick would.
        shadowOf(home.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, android.content.Intent().setData(photo))
        // Waits until the stored profile has a non-empty photo. It then checks that the photo is a
        // URL under the server's base URL and uploads path.
        AppStart.idle { UserSession.getUserProfile(home)!!.photo!!.isNotEmpty() }
        assertTrue(UserSession.getUserProfile(home)!!.photo!!.startsWith(AppStart.server.baseUrl() + "uploads/u2-"))
    }

    @Test
    fun passwordChecksRunInOrderAndTheServerJudgesTheOldOne() {
        val home = Home.start("reader@example.com", "secret456").get()
        // The account page's restPassword button replaces the main frame with
        // UpdatePasswordFragment once Home.pass runs the transaction.
        page<AccountFragment>(settings(home)).requireView().view<View>(R.id.restPassword).performClick(); Home.pass()
        val form = (Home.frame(home) as UpdatePasswordFragment).requireView()
        fun change(old: String, new: String, confirm: String) {
            form.view<EditText>(R.id.old_pass).setText(old)
            form.view<EditText>(R.id.new_pass).setText(new)
            form.view<EditText>(R.id.confrm_pass).setText(confirm)
            form.view<View>(R.id.doneBtn).performClick()
        }
        // Each row leaves one field wrong while the fields before it are valid: empty current,
        // empty new, empty confirm, a 4-character new password and then mismatched six-character
        // passwords. Each toast therefore names the check that row reaches.
        listOf(
            listOf("", "abcdef", "abcdef") to R.string.current_password_required,
            listOf("secret456", "", "abcdef") to R.string.new_password_required,
            listOf("secret456", "abcdef", "") to R.string.conf_password_required,
            listOf("secret456", "abcd", "abcd") to R.string.password_short,
            listOf("secret456", "abcdef", "abcdeg") to R.string.password_mismatch,
        ).forEach { (input, message) ->
            change(input[0], input[1], input[2])
            // These checks run before any server call, so the toast is there at once without a
            // wait.
            assertEquals(home.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // A wrong current password passes every local check and is refused by the server. Its
        // message comes as a snackbar, so the test waits for one to appear.
        change("wrong-one", "abcdef", "abcdef")
        AppStart.idle { Home.snackbar(home) != null }
        assertEquals("The current password is incorrect", Home.snackbar(home))
        change("secret456", "abcdef", "abcdef")
        // On success the form leaves the main frame, and SettingHome is shown again.
        AppStart.idle { Home.frame(home) !is UpdatePasswordFragment }
        assertTrue(Home.frame(home) is SettingHome)
        // A fresh login with the new password proves the server stored it. The synchronous API
        // call, using this session's bearer token, then sets the password back to the first one.
        val again = Home.start("reader@example.com", "abcdef").get() // the new password logs in
        ApiManager.create().updatePassword("Bearer " + UserSession.getAccessToken(again), "abcdef", "secret456").execute()
    }
}
