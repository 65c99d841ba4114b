/*
 * The sign-in screen: an email and password form, a language dropdown, a forgot-password chain and
 * device-confirmed smart login. Typed and smart logins both go through login. It requests a token,
 * stores the token and the Set-Cookie values, then fetches the profile with that token before
 * offering smart login or opening home. Forgot password runs as a chain of dialogs through the
 * listener callbacks: ForgotPasswordDialog leads to successfull, which opens
 * OTPVerificationDialog, which leads to OTPsuccessfull, which opens ResetPasswordActivity, ending
 * in resetSuccessFull.
 */
package com.bravanix.android.ui.activites

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bravanix.android.R
import com.bravanix.android.adapter.LangAdapter
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.ActivityLoginBinding
import com.bravanix.android.databinding.DialogBiometricLoginBinding
import com.bravanix.android.ui.home.MainActivity
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.LangModel
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.UserRoot
import com.bravanix.android.model.remote.UserSmartLogin
import com.bravanix.android.model.remote.UserToken
import com.bravanix.android.ui.activites.registration.CreateAccountActivity
import com.bravanix.android.ui.home.fragments.ForgotPasswordDialog
import com.bravanix.android.ui.home.fragments.OTPVerificationDialog
import com.bravanix.android.ui.home.fragments.ResetPasswordActivity
import com.bravanix.android.utils.LanguageShort
import com.bravanix.android.utils.LoginCookie
import com.bravanix.android.utils.SharedPreffernceApp
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher. It always asks for credentials (a 403 elsewhere brings the user back here), then
 * stores the token, cookies and profile and opens the home screen.
 */
class LoginActivity : LocalizationActivity(), LangAdapter.onClickListener, ForgotPasswordDialog.ForgetClikListener,
    OTPVerificationDialog.OTPClikListener, ResetPasswordActivity.OTPClikListener {

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before inflating so the views pick it up.
        setThemes()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // "EN" is shown until a language has been stored.
        binding.lngChangeBtn.text = UserSession.getLang(this) ?: "EN"
        val adapter = LangAdapter(this)
        findViewById<RecyclerView>(R.id.lang_recycler).adapter = adapter
        adapter.itemList = arrayListOf(
            LangModel("English", R.drawable.eng_flg), LangModel("العربية", R.drawable.ar_flg),
            LangModel("Français", R.drawable.frn_flg)
        )
        adapter.onclickListiner = this
        binding.lngChangeBtn.setOnClickListener {
            binding.langDropDownLayout.visibility =
                if (binding.langDropDownLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        binding.loginbutton.setOnClickListener {
            val email = binding.emailAddress.text.toString().trim()
            val password = binding.passwordtxt.text.toString()
            // Checks run in order and the first failure shows its toast. Only typed credentials
            // pass offerSmartLogin = true.
            when {
                email.isEmpty() -> showToast(getString(R.string.email_required))
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> showToast(getString(R.string.invalid_email))
                password.isEmpty() -> showToast(getString(R.string.password_required))
                else -> login(email, password, true)
            }
        }
        binding.forgetPassword.setOnClickListener {
            ForgotPasswordDialog().apply { navigator(this@LoginActivity) }.show(supportFragmentManager, "forgot")
        }
        binding.createAccountTxt.setOnClickListener { startActivity(Intent(this, RegistrationActivity::class.java)) }
        binding.newCus.setOnClickListener { startActivity(Intent(this, CreateAccountActivity::class.java)) }

        val smartLogin = UserSession.getSmartLogin(this)
        // The icon is shown only when the stored record has smart login switched on.
        binding.fingerPrintIcon.visibility = if (smartLogin?.isSmartLogin == true) View.VISIBLE else View.GONE
        binding.fingerPrintIcon.setOnClickListener { smartLogin() }
        // MainActivity's logout sets autoLogin: the device prompt opens once by itself.
        if (smartLogin?.isSmartLogin == true && smartLogin.autoLogin && savedInstanceState == null) {
            // The savedInstanceState check keeps a recreated activity, for example after rotation,
            // from prompting again.
            UserSession.setSmartLogin(smartLogin.copy(autoLogin = false), this)
            smartLogin()
        }
    }

    /** Asks the device to confirm the user, then logs in with the stored credentials. */
    private fun smartLogin() {
        // The record is read again here, so a password updated since onCreate is used. If smart
        // login is off, this returns without prompting.
        val stored = UserSession.getSmartLogin(this)?.takeIf { it.isSmartLogin } ?: return
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            // false means a smart login never offers the dialog again and never rewrites the
            // stored password.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                login(stored.email, stored.password, false)
        })
        // BiometricPrompt requires a negative button when device credentials are not allowed, or
        // building the info fails.
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.app_authentication))
                .setSubtitle(getString(R.string.use_finger_login)).setNegativeButtonText(getString(android.R.string.cancel)).build()
        )
    }

    private fun login(email: String, password: String, offerSmartLogin: Boolean) {
        val loading = LoadingDialog()
        loading.show(supportFragmentManager, "null")
        // Every outcome below dismisses the dialog, so it cannot be closed while a request is
        // pending.
        loading.isCancelable = false
        ApiManager.create().loginUser(email, password).enqueue(object : Callback<UserToken> {
            override fun onResponse(call: Call<UserToken>, response: Response<UserToken>) {
                val token = response.body()?.token
                // A non-2xx reply or a missing or empty token counts as failure.
                if (!response.isSuccessful || token.isNullOrEmpty()) {
                    loading.dismiss()
                    return showError(response)
                }
                UserSession.setAccessToken(this@LoginActivity, token)
                // All Set-Cookie header values are kept, possibly none.
                UserSession.setLoginCookie(this@LoginActivity, LoginCookie(response.headers().values("Set-Cookie")))
                ApiManager.create().userMe("Bearer $token").enqueue(object : Callback<UserRoot> {
                    override fun onResponse(call: Call<UserRoot>, response: Response<UserRoot>) {
                        loading.dismiss()
                        // A null body or null data shows the error, but the token and cookies
                        // saved above stay stored.
                        val user = response.body()?.data ?: return showError(response)
                        UserSession.setUserProfile(this@LoginActivity, user)
                        val canConfirm = BiometricManager.from(this@LoginActivity)
                            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
                        val stored = UserSession.getSmartLogin(this@LoginActivity)
                        // A returning user typing the same email updates only the password in the
                        // existing record, keeping its on/off choice.
                        if (offerSmartLogin && stored?.email == email) UserSession.setSmartLogin(stored.copy(password = password), this@LoginActivity)
                        // The dialog appears only for a typed login on a device that can confirm
                        // the user, when no record exists or it holds another email.
                        if (offerSmartLogin && canConfirm && stored?.email != email) offerSmartLogin(email, password) else openHome()
                    }

                    override fun onFailure(call: Call<UserRoot>, t: Throwable) = failed(loading)
                })
            }

            override fun onFailure(call: Call<UserToken>, t: Throwable) = failed(loading)
        })
    }

    /** After a first login with this email: keep the credentials for smart login, on or off. */
    private fun offerSmartLogin(email: String, password: String) {
        val dialogBinding = DialogBiometricLoginBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        // Both answers store the record with autoLogin false. "Not now" still saves the email, so
        // this email is not offered the dialog again.
        val answer = { on: Boolean ->
            UserSession.setSmartLogin(UserSmartLogin(on, false, email, password), this)
            dialog.dismiss()
            openHome()
        }
        dialogBinding.turnOnBtn.setOnClickListener { answer(true) }
        dialogBinding.notNowBtn.setOnClickListener { answer(false) }
        dialog.show()
    }

    private fun openHome() {
        val prefs = SharedPreffernceApp(this)
        // The first-user flag is read before it is cleared, so MainActivity gets true only once.
        startActivity(Intent(this, MainActivity::class.java).putExtra("isFirstTime", prefs.isFirstUser() == true))
        prefs.setIsFirstUSer(false)
        finish()
    }

    private fun showError(response: Response<*>) {
        val message = try {
            // Any exception while reading or parsing the error body leaves message null.
            Gson().fromJson(response.errorBody()?.string(), ErrorBody::class.java).message
        } catch (e: Exception) {
            null
        }
        // Without a server message, the text comes from the HTTP code.
        Utill.snackbar(message ?: Utill.Errors(response.code(), this), this, binding.mainLayout)
    }

    private fun failed(loading: LoadingDialog) {
        loading.dismiss()
        // Code 0 is used because the request got no HTTP response.
        Utill.snackbar(Utill.Errors(0, this), this, binding.mainLayout)
    }

    private fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    override fun onItemClick(model: LangModel) {
        binding.langDropDownLayout.visibility = View.GONE
        val lang = LanguageShort(model.name).title()
        binding.lngChangeBtn.text = lang
        // Nothing is written or switched when the stored language already matches. setLanguage
        // gets the lowercase form of the same code.
        if (UserSession.getLang(this) != lang) {
            UserSession.setLang(this, lang)
            setLanguage(lang.lowercase())
        }
    }

    override fun successfull(dialg: Dialog, email: String) {
        // Each step dismisses its own dialog before the next one is added.
        dialg.dismiss()
        // The answer may come while the app is in the background, after the state was saved.
        supportFragmentManager.beginTransaction().add(OTPVerificationDialog(email).apply { navigator(this@LoginActivity) }, "otp").commitAllowingStateLoss()
    }

    override fun OTPsuccessfull(dialg: Dialog, userId: Int) {
        dialg.dismiss()
        // The user id returned by OTP verification goes to the reset screen.
        supportFragmentManager.beginTransaction().add(ResetPasswordActivity(userId).apply { navigator(this@LoginActivity) }, "reset").commitAllowingStateLoss()
    }

    override fun resetSuccessFull(dialg: Dialog?) {
        dialg?.dismiss()
        showToast(getString(R.string.password_changed))
    }

    private fun setThemes() {
        // Order matters: a stored color "1" selects index 0 (AppTheme) and "15" selects AppThem15.
        val themes = intArrayOf(
            R.style.AppTheme, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4, R.style.AppThem5,
            R.style.AppThem6, R.style.AppThem7, R.style.AppThem8, R.style.AppThem9, R.style.AppThem10,
            R.style.AppThem11, R.style.AppThem12, R.style.AppThem13, R.style.AppThem14, R.style.AppThem15
        )
        Utill.setColor(UserSession.getbgColor(this) ?: "1")
        // Utill.color is set just above. A non-numeric value reads as 1, and an out-of-range value
        // such as "0" (index -1) falls back to AppTheme.
        setTheme(themes.getOrElse((Utill.color.toIntOrNull() ?: 1) - 1) { R.style.AppTheme })
    }
}
