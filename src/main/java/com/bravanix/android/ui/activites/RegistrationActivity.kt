/*
 * Drives a sign-up screen: it applies a stored color theme, inflates the layout through view
 * binding, requests the country list and wires the form's listeners. Pressing the create button
 * runs validation, packs the form fields into a NewCreateUser and posts them through ApiManager. A
 * successful response sets a first-user flag in SharedPreffernceApp and opens
 * RegistrationSuccessfully, while an error body is parsed with Gson into a snackbar message. A
 * chosen country comes back through the observable Utill.countryUpdate into the country field, and
 * the terms dialogs report back through TermsContionsNaviagtor. Checkbox listeners keep two
 * in-memory string lists in step with the boxes that are checked.
 */
package com.bravanix.android.ui.activites

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.ActivityRegistrationBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.dialog.MessagePopUp
import com.bravanix.android.utils.SharedPreffernceApp
import com.bravanix.android.utils.TermsConditonsDialog
import com.bravanix.android.model.local.NewCreateUser
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.UserRoot
import com.bravanix.android.ui.activites.registration.RegistrationSuccessfully
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.bravanix.android.utils.dialog.countrypicker.CountryPopUp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the MessagePopUp and TermsConditonsDialog listener interfaces so that dialogs opened
 * from here can call back into this activity with their results.
 */
class RegistrationActivity : LocalizationActivity(), MessagePopUp.clikListener,
    TermsConditonsDialog.ontermsConsitionsLinsteren {
    /**
     * Assigned in onCreate before any listener or network callback is set up; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRegistrationBinding

    /**
     * Final gate in validation; written both by the on-screen checkbox listener and by
     * TermsContionsNaviagtor, so it follows the checkbox state.
     */
    private var temsConditonsChecked = false
    private var registrationPurpose = ""
    private var interestArea = ""
    /**
     * Holds the label text of each checked purpose box; a label is added on check and its first
     * copy is removed on uncheck.
     */
    private var registrationPurposeList = ArrayList<String>()
    /**
     * Same scheme as registrationPurposeList, for the six interest boxes.
     */
    private var interest = arrayListOf<String>()
    /**
     * True means the next tap on the confirmation eye icon reveals the text; each tap flips it.
     */
    private var showComPassWord = true
    /**
     * Same meaning as showComPassWord, for the main password field and its eye icon.
     */
    private var showPassWord = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be applied before the layout is inflated, because inflated views
        // resolve their themed attributes against the theme in effect at that moment.
        setThemes()
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        //getCountries
        getCountries()

        // Returns to LoginActivity and finishes this screen, so pressing back from the login
        // screen does not come back here.
        binding.backBtn.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        // validation shows a toast for the first check that fails and returns false, so nothing is
        // sent until every field passes.
        binding.CreateAccouButton.setOnClickListener {
            if (validation()) {
                if (validation()) {
                    val first_name = binding.firstName.text.toString()
                    val last_name = binding.lastName.text.toString()
                    // Email, password and country are trimmed before sending; the first and last
                    // names are sent exactly as typed.
                    val email = binding.email.text.toString().trim()
                    val password = binding.pass.text.toString().trim()
                    val conf_password = binding.pass.text.toString().trim()
                    val country = binding.countryOfResidence.text.toString().trim()

                    // lang is not passed here, so registraion sends whatever value NewCreateUser
                    // supplies for it.
                    val registrationUser = NewCreateUser(
                        first_name,
                        last_name,
                        country,
                        email = email,
                        password = password,
                        confirm_password = conf_password
                    )

                    registraion(registrationUser)

                }


            }
        }


        //spinner
        val salutationList = ArrayAdapter<String>(
            this, R.layout.spinner_layout,
            resources.getStringArray(R.array.salutationList)
        )
        // Each spinner takes its items from a string array resource, and every row is rendered
        // with the shared spinner_layout.
        binding.salutationSpinner.adapter = salutationList


        val studyCategory = ArrayAdapter<String>(
            this, R.layout.spinner_layout,
            resources.getStringArray(R.array.category)
        )
        binding.categorySpinner.adapter = studyCategory


        val institutionCategory = ArrayAdapter<String>(
            this, R.layout.spinner_layout,
            resources.getStringArray(R.array.institution_category)
        )
        binding.institutionCategorySpinner.adapter = institutionCategory






        // The stored language is lowercased before comparing, so both "AR" and "ar" select the
        // right-to-left branch.
        val lang = UserSession.getLang(this)

        if (lang?.lowercase() == "ar") {
            binding.pass.textDirection = View.TEXT_DIRECTION_RTL
            binding.passConf.textDirection = View.TEXT_DIRECTION_RTL
            binding.firstName.textDirection = View.TEXT_DIRECTION_RTL
            binding.lastName.textDirection = View.TEXT_DIRECTION_RTL
            binding.email.textDirection = View.TEXT_DIRECTION_RTL
            binding.countryOfResidence.textDirection = View.TEXT_DIRECTION_RTL
            binding.countryOfResidence.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.firstName.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.lastName.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.email.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.passConf.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.pass.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.passeyeImage.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.eyeImage.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.confLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.passLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.termsConditions.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            binding.passConf.textDirection = View.TEXT_DIRECTION_LTR
            binding.pass.textDirection = View.TEXT_DIRECTION_LTR
            binding.firstName.textDirection = View.TEXT_DIRECTION_LTR
            binding.lastName.textDirection = View.TEXT_DIRECTION_LTR
            binding.email.textDirection = View.TEXT_DIRECTION_LTR
            binding.countryOfResidence.textDirection = View.TEXT_DIRECTION_LTR
            binding.countryOfResidence.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.firstName.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.lastName.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.email.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.passConf.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.pass.layoutDirection = View.LAYOUT_DIRECTION_LTR

        }

        // Each tap swaps the icon and switches the confirmation field between the visible-password
        // and password variations, then flips the flag.
        binding.eyeImage.setOnClickListener() {

            if (showComPassWord) {
                binding.eyeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.eye_open
                    )
                )
                binding.passConf.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                showComPassWord = false

                // Puts the caret back at the end after the input type changes; for 8 typed
                // characters it lands at index 8, and null text falls back to 0.
                binding.passConf.setSelection(binding.passConf.text?.length ?: 0)
            } else {

                binding.eyeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.eye_close
                    )
                )
                binding.passConf.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                showComPassWord = true

                binding.passConf.setSelection(binding.passConf.text?.length ?: 0)
            }

        }

        // Same toggle as the confirmation field, driven by its own flag, so the two fields can be
        // revealed independently.
        binding.passeyeImage.setOnClickListener {
            if (showPassWord) {
                binding.passeyeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.eye_open
                    )
                )
                binding.pass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                showPassWord = false

                binding.pass.setSelection(binding.pass.text?.length ?: 0)
            } else {
                binding.passeyeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.eye_close
                    )
                )
                binding.pass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                showPassWord = true

                binding.pass.setSelection(binding.pass.text?.length ?: 0)
            }
        }

        // Copies the checkbox state into the flag that validation reads.
        binding.termsConditionscheckBox.setOnCheckedChangeListener { buttonView, isChecked ->

            temsConditonsChecked = isChecked

        }

        // The dialog cannot be dismissed by tapping outside or pressing back, so the user has to
        // leave through its own buttons; the result comes back through TermsContionsNaviagtor.
        binding.checkBoxTermsConditions.setOnClickListener {
            val dialog = TermsConditonsDialog()
            dialog.listener = this
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "")
        }
        binding.checkBoxPrivacyPolicy.setOnClickListener {

            val dialog = TermsConditonsDialog()
            dialog.listener = this
            dialog.isCancelable = false
            // Reuses the same dialog class, flagged to show the privacy policy instead of the
            // terms.
            dialog.isPrivacyPolicy = true
            dialog.show(supportFragmentManager, "")

        }


        // Attaches the interest and purpose checkbox listeners, which fill the two lists.
        checkListener()

    }

    /**
     * Fetches countries for the picker in the UI language and registers the observer that writes
     * the chosen country into the field.
     */
    private fun getCountries() {
        val loadingDialog = LoadingDialog()
        loadingDialog.show(supportFragmentManager, "null")
        loadingDialog.isCancelable = false
        val apiCalls = ApiManager.create()
        // The language code is compared case-sensitively: "AR" sends "ar", "FR" sends "fr", and
        // any other value, including null, sends "en".
        val call = apiCalls.countries(
            if(UserSession.getLang(this) == "AR"){
                "ar"
            }else if(UserSession.getLang(this) == "FR"){
                "fr"
            }else{
                "en"
            }
        )
        call.enqueue(object : Callback<com.bravanix.android.model.remote.CountryResponse>{
            override fun onResponse(
                call: Call<com.bravanix.android.model.remote.CountryResponse>,
                response: Response<com.bravanix.android.model.remote.CountryResponse>
            ) {
                // For a non-2xx reply the error body is parsed into ErrorBody; a null body makes
                // fromJson return null, and the following property access then throws, so the
                // catch shows the generic "Error".
                if (!response.isSuccessful) {
                    try {
                        val gson = Gson()
                        val parseError = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        val message = parseError.message.toString()
                        Utill.snackbar(message, this@RegistrationActivity, binding.mainLayout)
                    } catch (e: Exception) {
                        Utill.snackbar("Error", this@RegistrationActivity, binding.mainLayout)
                    }

                }else{
                    val countryResponse = response.body()
                    // Besides HTTP success, the status field in the body must equal 200; a null
                    // body gives null through the safe call, so no picker listener is attached.
                    if(countryResponse?.status == 200){
                        binding.countryOfResidence.setOnClickListener {
                            // The listener captures countryResponse.data, so each tap opens a new
                            // picker over the same fetched list.
                            val popDialog = CountryPopUp(countryResponse.data,"country")
                            popDialog?.show(supportFragmentManager, "null")
                            popDialog?.isCancelable = false
                        }
                    }
                }
                // Dismissed after either branch, so the loading dialog closes whether the reply is
                // a success or an error.
                loadingDialog.dismiss()
            }

            override fun onFailure(
                call: Call<com.bravanix.android.model.remote.CountryResponse>,
                t: Throwable
            ) {
                loadingDialog.dismiss()
                // Network and conversion failures land here and show the message that Utill.Errors
                // returns.
                Utill.snackbar(Utill.Errors(0, this@RegistrationActivity), this@RegistrationActivity, binding.mainLayout)
            }

        })
        // Registered with the activity as lifecycle owner, independent of the request's outcome;
        // each emitted country replaces the field text with its name.
        Utill.countryUpdate.observe(this) {
            binding.countryOfResidence.setText(it.name)
        }
    }

    /**
     * Each interest box appends its label when checked and removes it when unchecked. Checking,
     * unchecking and checking again leaves exactly one copy, because each removal takes out the
     * first match.
     */
    private fun checkListener() {
        binding.check1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                interest.add(binding.check1.text.toString())


            } else {
                removeFromList(binding.check1)

            }
        }

        binding.check2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                interest.add(binding.check2.text.toString())


            } else {
                removeFromList(binding.check2)

            }
        }

        binding.check3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                interest.add(binding.check3.text.toString())


            } else {
                removeFromList(binding.check3)

            }
        }
        binding.check4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                interest.add(binding.check4.text.toString())


            } else {
                removeFromList(binding.check4)

            }
        }
        binding.check5.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                interest.add(binding.check5.text.toString())


            } else {
                removeFromList(binding.check5)

            }
        }
        binding.check6.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                interest.add(binding.check6.text.toString())


            } else {
                removeFromList(binding.check6)

            }
        }

        // The purpose boxes follow the same add/remove pattern but write into
        // registrationPurposeList.
        binding.researchCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                registrationPurposeList.add(binding.researchCheck.text.toString())


            } else {
                removeFromRegistration(binding.researchCheck)

            }

        }

        binding.publicaCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                registrationPurposeList.add(binding.publicaCheck.text.toString())


            } else {
                removeFromRegistration(binding.publicaCheck)

            }

        }

        binding.otherCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                registrationPurposeList.add(binding.otherCheck.text.toString())


            } else {
                removeFromRegistration(binding.otherCheck)

            }

        }


    }

    /**
     * Looks up the box's label; indexOf returns -1 when the label is absent, so unchecking a label
     * that isn't in the list changes nothing. Only the first match is removed: ["A","B","A"]
     * becomes ["B","A"].
     */
    private fun removeFromList(checkbtn: MaterialCheckBox?) {

        val index = interest.indexOf(checkbtn?.text.toString())

        if (index != -1) {

            interest.removeAt(index)
        }


    }

    /**
     * Same lookup-and-remove as removeFromList, applied to registrationPurposeList.
     */
    private fun removeFromRegistration(checkbtn: MaterialCheckBox?) {
        val index = registrationPurposeList.indexOf(checkbtn?.text.toString())

        if (index != -1) {

            registrationPurposeList.removeAt(index)
        }


    }


    /**
     * Checks run in a fixed order: first name, last name, email present, email format, password
     * present, password length, confirmation match, country, terms. For example, valid names and
     * email with password "abcd" stop at the length check and show password_short.
     */
    private fun validation(): Boolean { //  Verify that all Inputs Is corrects

        if (!binding.firstName.text.isNullOrEmpty()) {
            if (!binding.lastName.text.isNullOrEmpty()) {
                if (!binding.email.text.isNullOrEmpty()) {


                    if (!checkEmail(binding.email.text)) {
                        showToast(getString(R.string.invalid_email))
                    } else {

                        if (binding.pass.text.isNullOrEmpty()) {
                            showToast(getString(R.string.password_required))
                        } else {
                            // The !! cannot throw here, because the enclosing branch is only
                            // reached when the text is non-empty; five characters is the shortest
                            // length accepted.
                            if (binding.pass.text?.length!! < 5) {
                                showToast(getString(R.string.password_short))
                            } else {
                                // Compares the raw strings, so a trailing space in only one of the
                                // two fields counts as a mismatch.
                                if (binding.passConf.text.toString() != binding.pass.text.toString() ) {
                                    showToast(getString(R.string.password_mismatch))
                                } else {
                                    if (!binding.countryOfResidence.text.isNullOrEmpty()) {
                                        if (temsConditonsChecked) {
                                            return true
                                        } else {
                                            showToast(getString(R.string.pleaseacceptterms))
                                        }
                                    } else {
                                        showToast(getString(R.string.country_required))
                                    }
                                }
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.email_required))
                }
            } else {
                showToast(getString(R.string.last_name_required))
            }
        } else {
            showToast(getString(R.string.first_name_required))
        }
        return false

    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    private fun checkEmail(email: Editable?): Boolean { //Email Checkin

        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }


    /**
     * Shows a blocking loading dialog, then sends the seven user fields positionally in the order
     * createAccount declares them.
     */
    private fun registraion(userObject: NewCreateUser) {
        val loading = LoadingDialog()
        loading.show(supportFragmentManager, "null")
        loading.isCancelable = false

        val retrofitInstance = ApiManager.create()
        val createAccountCall = retrofitInstance.createAccount(
            userObject.first_name,
            userObject.last_name,
            userObject.email,
            userObject.password,
            userObject.confirm_password,
            userObject.country,
            userObject.lang
        )

        createAccountCall.enqueue(object : Callback<UserRoot> {
            // Shows the generic network error message from Utill.Errors and then closes the
            // loading dialog.
            override fun onFailure(call: Call<UserRoot>, t: Throwable) {
                Utill.snackbar(
                    Utill.Errors(0, this@RegistrationActivity),
                    this@RegistrationActivity,
                    binding.mainLayout
                )
                loading.dismiss()
            }

            override fun onResponse(call: Call<UserRoot>, response: Response<UserRoot>) {

                // Uses the same error-body parsing and "Error" fallback as the country request.
                if (!response.isSuccessful) {
                    try {
                        val gson = Gson()
                        val parseError =
                            gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        val message = parseError.message.toString()
                        Utill.snackbar(message, this@RegistrationActivity, binding.mainLayout)

                    } catch (e: Exception) {
                        Utill.snackbar(
                            "Error",
                            this@RegistrationActivity,
                            binding.mainLayout
                        )
                    }


                } else {

                    // Marks the user as first-time in shared preferences before leaving, then
                    // replaces this screen with the success screen.
                    SharedPreffernceApp(this@RegistrationActivity).setIsFirstUSer(true)
                    startActivity(Intent(this@RegistrationActivity,RegistrationSuccessfully::class.java))
                    finish()

                }
                // Runs after both branches, so the dialog is closed even after finish has been
                // called.
                loading.dismiss()
            }


        })


    }


    /**
     * Registers this activity through navigator, so the popup's buttons call postiveBtnClick and
     * nagtiveBtnClick.
     */
    private fun onCongPopUp() {
        val messagepop =
            MessagePopUp("Congratulation!", "Your Account has been created Successfully.", type = "login")
        messagepop.show(supportFragmentManager, null)
        messagepop.navigator(this)
    }

    /**
     * Goes to the login screen, finishes this activity, then closes the popup that made the call.
     */
    override fun postiveBtnClick(dialg: Dialog, message: String) {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
        dialg.dismiss()
    }

    /**
     * Only closes the popup, leaving the user on the registration screen.
     */
    override fun nagtiveBtnClick(dialg: Dialog) {

        dialg.dismiss()

    }

    /**
     * Reads the stored background choice (defaulting to "1" when null), saves it through
     * Utill.setColor, then maps Utill.color to a style. For example, "7" selects AppThem7, and any
     * value outside "1" to "15" falls back to AppTheme.
     */
    private fun setThemes() {
       Utill.setColor(UserSession.getbgColor(this) ?: "1")
        when(Utill.color) {
            "1" -> setTheme(R.style.AppTheme)
            "2" -> setTheme(R.style.AppTheme2)
            "3" -> setTheme(R.style.AppTheme3)
            "4" -> setTheme(R.style.AppTheme4)
            "5" -> setTheme(R.style.AppThem5)
            "6" -> setTheme(R.style.AppThem6)
            "7" -> setTheme(R.style.AppThem7)
            "8" -> setTheme(R.style.AppThem8)
            "9" -> setTheme(R.style.AppThem9)
            "10" -> setTheme(R.style.AppThem10)
            "11" -> setTheme(R.style.AppThem11)
            "12" -> setTheme(R.style.AppThem12)
            "13" -> setTheme(R.style.AppThem13)
            "14" -> setTheme(R.style.AppThem14)
            "15" -> setTheme(R.style.AppThem15)
            else -> setTheme(R.style.AppTheme)
        }


    }

    /**
     * Called by TermsConditonsDialog with the user's choice; setting isChecked also fires the
     * checkbox change listener from onCreate when the state actually changes, and that listener
     * writes the same value.
     */
    override fun TermsContionsNaviagtor(v: Boolean) {
        temsConditonsChecked = v
        binding.termsConditionscheckBox.isChecked = v
    }


}
