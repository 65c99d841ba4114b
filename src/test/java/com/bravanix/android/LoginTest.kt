/*
 * Robolectric tests of LoginActivity from the launcher: login with credentials and its input
 * checks, the language dropdown, biometric smart login, forgot password with an emailed OTP, and
 * the reset dialogs after recreation. Each test starts with AppStart.launch, which starts the
 * server on first use, and fills the activity's binding fields. Answers from the server arrive off
 * the main thread, so results are awaited with AppStart.idle. Dialog fragments are looked up by
 * tag through dialog(), which waits for the tag to appear.
 */
package com.bravanix.android

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.ChangePasswordDialogBinding
import com.bravanix.android.databinding.FragmentForgotPasswordDialogBinding
import com.bravanix.android.databinding.OtpDialogBinding
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.ui.home.fragments.OTPVerificationDialog
import com.bravanix.android.ui.home.fragments.ResetPasswordActivity
import com.bravanix.android.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login jobs, from the launcher: log in, language, smart login, forgot password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Local checks answer at once with a toast. A login that reaches the server needs a wait
     * afterwards.
     */
    private fun login(activity: LoginActivity, email: String, password: String) {
        activity.binding.emailAddress.setText(email)
        activity.binding.passwordtxt.setText(password)
        activity.binding.loginbutton.performClick()
    }

    /** Answers the smart-login offer that follows a first login on a device that can confirm the user. */
    private fun answerOffer(on: Boolean) {
        // Waits up to 10 s for the offer's turnOnBtn, then clicks turnOnBtn or notNowBtn in the
        // same dialog.
        AppStart.idle(10000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.turnOnBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(if (on) R.id.turnOnBtn else R.id.notNowBtn)!!.performClick()
    }

    /**
     * Unlike Home.snackbar, this calls toString on a nullable text, so with no snackbar it returns
     * the string "null", never null.
     */
    private fun snackbar(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString()

    /**
     * Returns null if the tag doesn't appear within the default 3 s wait. The cast is unchecked,
     * so a wrong T fails where the caller uses it.
     */
    private fun <T : DialogFragment> dialog(activity: LoginActivity, tag: String): T? {
        AppStart.idle { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentByTag(tag) as T?
    }

    @Test
    fun logInStoresTheSessionAndOpensHome() {
        val activity = AppStart.launch().get()
        login(activity, "test@example.com", "secret123")
        answerOffer(false)
        assertEquals("com.bravanix.android.ui.home.MainActivity", AppStart.started(activity, 10000)?.component?.className)
        // The default account is stored with profile id 1, next to a non-empty token. The first
        // stored cookie must be the server's logged-in cookie.
        assertEquals(1, UserSession.getUserProfile(activity)?.id)
        assertTrue(UserSession.getAccessToken(activity)!!.isNotEmpty())
        assertTrue(UserSession.getLoginCookie(activity)!!.loginCookie!![0].startsWith("wordpress_logged_in"))
    }

    @Test
    fun logInRefusesWrongInput() {
        val activity = AppStart.launch().get()
        // The local checks toast at once: an empty email, then an address without a domain suffix,
        // then an empty password.
        login(activity, "", "secret123")
        assertEquals(activity.getString(R.string.email_required), ShadowToast.getTextOfLatestToast())
        login(activity, "test@example", "secret123")
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        login(activity, "test@example.com", "")
        assertEquals(activity.getString(R.string.password_required), ShadowToast.getTextOfLatestToast())
        // A wrong password passes the local checks. The server's refusal appears as a snackbar,
        // and no token is stored.
        login(activity, "test@example.com", "wrong-password")
        AppStart.idle { snackbar(activity) == "The password you entered is incorrect" }
        assertEquals("The password you entered is incorrect", snackbar(activity))
        assertEquals(null, UserSession.getAccessToken(activity))
    }

    @Test
    fun languageDropDownSwitchesToFrench() {
        val ctl = AppStart.launch()
        val activity = ctl.get()
        activity.binding.lngChangeBtn.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.lang_recycler)!!
        // Lays out the list so a holder exists for position 2, the French row.
        list.measure(0, 0); list.layout(0, 0, 400, 600)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("FR", UserSession.getLang(activity))
        assertEquals("FR", activity.binding.lngChangeBtn.text.toString())
        // The change makes the screen anew, so the wait ends when the controller's activity is a
        // different object. The new button text is then French.
        AppStart.idle { ctl.get() !== activity } // the screen is made anew in French
        assertEquals("Se connecter", ctl.get().binding.loginbutton.text.toString())
    }

    @Test
    fun smartLoginIsOfferedThenLogsInAfterTheDeviceConfirms() {
        val app = RuntimeEnvironment.getApplication()
        // Biometrics are available, so a first login is followed by the offer. Turning it on
        // stores the smart-login record used later.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        var activity = AppStart.launch().get()
        login(activity, "reader@example.com", "secret456")
        answerOffer(true)
        assertTrue(AppStart.started(activity, 10000) != null)
        // Logout as MainActivity does it: the session goes, the smart-login record stays with autoLogin.
        UserSession.clear(app)
        UserSession.setSmartLogin(UserSession.getSmartLogin(app)!!.apply { autoLogin = true }, app)
        activity = AppStart.launch().get()
        // Gives the new LoginActivity a second to start its biometric prompt. Succeeding that
        // prompt logs in with the stored credentials as account id 2.
        AppStart.idle(1000)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals("com.bravanix.android.ui.home.MainActivity", AppStart.started(activity, 10000)?.component?.className)
        assertEquals(2, UserSession.getUserProfile(app)?.id)
    }

    @Test
    fun forgotPasswordResetsItWithTheMailedOtp() {
        val email = "forgot@example.com"
        // Reading AppStart.server starts the server and sets the URL property before
        // ApiManager.create is used directly.
        AppStart.server
        // Creates the account through the API with a synchronous execute, so it exists before the
        // forgot-password request.
        ApiManager.create().createAccount("For", "Got", email, "oldpass1", "oldpass1", "Egypt", "en").execute()
        val ctl = AppStart.launch()
        val activity = ctl.get()
        activity.binding.forgetPassword.performClick()
        val forgot = dialog<DialogFragment>(activity, "forgot")!!
        FragmentForgotPasswordDialogBinding.bind(forgot.requireView()).run {
            emailAddress.setText(email)
            forgotButton.performClick()
        }
        // Stopping before the answer checks that the OTP dialog is still added while the app is in
        // the background. The wait is on the fragment tag, not on a visible view.
        ctl.pause().stop() // the app goes to the background before the server answers
        AppStart.idle { activity.supportFragmentManager.findFragmentByTag("otp") != null }
        ctl.start().resume()
        val otp = OtpDialogBinding.bind(dialog<DialogFragment>(activity, "otp")!!.requireView())
        val boxes = listOf(otp.otp1, otp.otp2, otp.otp3, otp.otp4)
        // Puts one character in each of the four boxes, so code needs at least four characters.
        fun type(code: String) = boxes.forEachIndexed { i, box -> box.setText(code[i].toString()) }
        // otpFor reads the code the server sent. A different four-digit value is typed first (2222
        // when the code is 1111, else 1111), so that first try is sure to be wrong.
        val code = ApiServer.otpFor(email)!!
        type(if (code == "1111") "2222" else "1111")
        AppStart.idle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.otp_not_match) }
        assertEquals(activity.getString(R.string.otp_not_match), ShadowToast.getTextOfLatestToast())
        type(code)
        // After the right code, a dialog tagged "reset" opens to take the new password.
        ChangePasswordDialogBinding.bind(dialog<DialogFragment>(activity, "reset")!!.requireView()).run {
            password.setText("newpass1")
            resetBtn.performClick()
        }
        AppStart.idle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.password_changed) }
        // Logging in with the new password confirms the reset took effect on the server.
        login(activity, email, "newpass1")
        answerOffer(false)
        assertTrue(AppStart.started(activity, 10000) != null)
    }

    @Test
    fun resetDialogsAreMadeAnewAndARefusalAfterClosingIsSafe() {
        val ctl = AppStart.launch()
        // Both dialogs are shown directly, and AppStart.idle(200) lets the fragment manager commit
        // them before the recreate.
        OTPVerificationDialog("test@example.com").show(ctl.get().supportFragmentManager, "otp")
        ResetPasswordActivity(1).show(ctl.get().supportFragmentManager, "reset")
        AppStart.idle(200)
        // After recreate, the fragment manager makes both dialogs anew in the new activity, where
        // dialog() finds them by tag.
        ctl.recreate() // as on rotation
        val activity = ctl.get()
        assertTrue(dialog<DialogFragment>(activity, "otp") != null)
        val reset = dialog<ResetPasswordActivity>(activity, "reset")!!
        ChangePasswordDialogBinding.bind(reset.requireView()).run {
            password.setText("newpass1")
            resetBtn.performClick()
        }
        reset.dismiss() // closed before the server refuses a reset with no verified OTP
        // The server's refusal arrives after the dialog is gone. The wait ends once no fragment
        // tagged "null" is left in the activity.
        AppStart.idle { activity.supportFragmentManager.findFragmentByTag("null") == null }
    }
}
