/*
 * Collects the first registration step (names, a mobile number and an optional phone number each
 * with its own dial code, email and password), checks it locally, then asks the server whether the
 * email or mobile is already taken before moving on. Tapping next runs validation(), which stops
 * at the first bad field with a toast; on success a CreateUser is built and handed to
 * validateFromServer, which shows a blocking loading dialog and enqueues the request. Both country
 * pickers share onCountrySelected, and whichView records which picker fired so the right prefix is
 * updated.
 */
package com.bravanix.android.ui.activites.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentPageOneBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.local.CreateUser
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.ValidationResponse
import com.bravanix.android.ui.activites.LoginActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class  PageOneFragment: Fragment(), CountryCodePicker.OnCountryChangeListener{
    var binding : FragmentPageOneBinding? = null
    /**
     * Both prefixes start at "+966" and change only when their own picker fires, so an untouched
     * picker keeps this default.
     */
    var countryCode: String? = "+966"
    var phoneCountryCode: String? = "+966"
    /**
     * Set by each picker's listener just before onCountrySelected runs; any value other than
     * "mobile" updates the phone prefix.
     */
    var whichView = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applies a style to the context theme before inflation, so the views built on the next
        // line use it; calling it after inflate would leave them styled with the old theme.
        setThemes()
        binding = FragmentPageOneBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For the "AR" language the back arrow is turned half a turn so it points the other way.
        if (UserSession.getLang(requireContext()) == "AR"){
            binding!!.backIcon.rotation = 180f
        }
        // The adapter is null when the fragment has no activity, which leaves the spinner without
        // entries.
        val salutationListAdapter = this.activity?.let { ArrayAdapter(it, R.layout.spinner_layout, resources.getStringArray(R.array.salutationList)) }
        binding!!.salutationSpinner.adapter = salutationListAdapter
        // Lambdas are used instead of passing this, so the shared flag can be set before the
        // common handler runs.
        binding!!.ccp.setOnCountryChangeListener {
            whichView = "mobile"
            onCountrySelected()
        }
        binding!!.ccp1.setOnCountryChangeListener {
            whichView = "phone"
            onCountrySelected()
        }
        binding!!.backBtn.setOnClickListener {
            this.activity?.let {
                startActivity(Intent(it, LoginActivity::class.java))
            }

            this.activity?.finish()
        }
        binding!!.nextOneButton.setOnClickListener {
            if(validation()){
                // The mobile number always gets countryCode in front, while the phone gets its
                // prefix only when non-empty, so an empty phone stays "" instead of becoming
                // "+966". Email and password are trimmed, and the trimmed password fills two
                // slots.
                val userData = CreateUser(binding!!.firstName.text.toString(), binding!!.lastName.text.toString(),
                    "", "",
                    "", "", "", "", "",
                    countryCode + binding!!.mobileNumber.text, if (binding!!.phoneNum.text.toString().isEmpty())
                        binding!!.phoneNum.text.toString() else (phoneCountryCode + binding!!.phoneNum.text),
                    binding!!.email.text.toString().trim(), binding!!.pass.text.toString().trim(),
                    binding!!.pass.text.toString().trim(), "en", "", "", "", "")
                // Nothing moves to the next page here; that happens only after the server confirms
                // neither value exists.
                validateFromServer(userData)
            }

        }

    }
    /**
     * Builds "+" plus the picker's digits, for example a selected code of "971" gives "+971".
     */
    override fun onCountrySelected() {
        if(whichView == "mobile") {
            countryCode = "+" + binding!!.ccp.selectedCountryCode
        }else{
            phoneCountryCode = "+" + binding!!.ccp1.selectedCountryCode
        }
    }


    /**
     * Checks run top to bottom and only the first failure is reported. Lengths count raw
     * characters without trimming, so a mobile of "1234" fails and "12345" passes.
     */
    private fun validation(): Boolean {

        if(binding!!.firstName.text == null || binding!!.firstName.text?.isEmpty()!!){
            showToast(getString(R.string.first_name_required))
        }else if(binding!!.lastName.text == null || binding!!.lastName.text?.isEmpty()!!){
                showToast(getString(R.string.last_name_required))
        }
        else if(binding!!.mobileNumber.text == null || binding!!.mobileNumber.text?.isEmpty()!!){
            showToast(getString(R.string.mobile_required))
        }else if((binding!!.mobileNumber.text?.length)!! < 5){
            showToast(getString(R.string.invalid_mobile))
        }

        else if(binding!!.email.text == null || binding!!.email.text?.isEmpty()!!){
            showToast(getString(R.string.email_required))
        }else if(!checkEmail(binding!!.email.text)){
            showToast(getString(R.string.invalid_email))
        }
        else if(binding!!.pass.text == null || binding!!.pass.text?.isEmpty()!!){
            showToast(getString(R.string.password_required))
        }else if((binding!!.pass.text?.length)!! < 5){
            showToast(getString(R.string.password_short))
        }
        else if(binding?.pass!!.text.toString() != binding!!.confPass.text.toString()){
            showToast(getString(R.string.password_mismatch))
        }
        else{
            return true
        }
        return false
    }

    private fun showToast(message: String) : Unit {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    private fun checkEmail(email: Editable?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()
    }
    private fun validateFromServer(userData: CreateUser){
        // The dialog appears only when an activity is attached; it is made non-cancelable so it
        // stays up until a callback dismisses it.
        val loadingDialog = LoadingDialog()
        this.activity?.apply {
            val manager = this.supportFragmentManager
            if (manager != null){
                loadingDialog.show(manager, "null")
            }
        }
        loadingDialog.isCancelable = false
        // Sends the email and phone fields of userData; the result arrives asynchronously through
        // one of the two callbacks below.
        ApiManager.create().validateUser(userData.email, userData.phone).enqueue(object : Callback<ValidationResponse>{
            override fun onFailure(call: Call<ValidationResponse>, t: Throwable) {
                this@PageOneFragment.activity?.let {
                    // A transport failure shows the message from Utill.Errors with code 0 as a
                    // snackbar on the main layout.
                    Utill.snackbar(Utill.Errors(0, requireActivity()),
                        it, binding!!.mainLayout
                    )
                }
                loadingDialog.dismiss()
            }

            override fun onResponse(call: Call<ValidationResponse>, response: Response<ValidationResponse>) {
                // A non-success status has its error body parsed with Gson into ErrorBody and
                // shown as a snackbar; any exception while reading or parsing, including a null
                // error body, falls back to the generic error string.
                if (!response.isSuccessful){
                    try {
                        val gson = Gson()
                        val errorBody : ErrorBody = gson.fromJson(response.errorBody()!!.string(), ErrorBody::class.java)
                        this@PageOneFragment.activity?.let {
                            Utill.snackbar(errorBody.message.toString(),
                                it, binding!!.mainLayout
                            )
                        }
                    }catch (e: Exception){
                        this@PageOneFragment.activity?.let {
                            Utill.snackbar(
                                getString(R.string.error),
                                it, binding!!.mainLayout
                            )
                        }
                    }

                }
                else{
                    // Email is checked before phone, so when both exist only the email toast
                    // shows. A null body makes both checks false and the flow continues to the
                    // next page.
                    if(response.body()?.email == true){
                        showToast(getString(R.string.email_exist))
                    }else if(response.body()?.phone == true){
                        showToast(getString(R.string.mobile_exist))
                    }
                    else{
                        this@PageOneFragment.activity?.apply {
                            val fragmentManager = this.supportFragmentManager
                            // PageTwoFragment receives the same userData and is placed in
                            // regis_frame.
                            fragmentManager.let { fm ->
                                Utill.addFragmentToActivity(fm, PageTwoFragment(userData),
                                    R.id.regis_frame)
                            }
                        }
                    }
                }
                // Runs after every branch of onResponse, so the dialog closes whether the result
                // was an error, a duplicate or success.
                loadingDialog.dismiss()

            }
        })
    }
    private fun setThemes() {
        // Falls back to "1" when no activity is attached; the value is stored through
        // Utill.setColor and read back from Utill.color.
        Utill.setColor(this.activity?.let { UserSession.getbgColor(it) } ?: "1")
        // "2" to "12" each pick a numbered style, while "1" or any other value uses AppTheme;
        // passing true lets the style override attributes already in the theme.
        when (Utill.color) {
            "2" -> {
                context?.theme?.applyStyle(R.style.AppTheme2, true)
            }

            "3" -> {
                context?.theme?.applyStyle(R.style.AppTheme3, true)
            }

            "4" -> {
                context?.theme?.applyStyle(R.style.AppTheme4, true)
            }

            "5" -> {
                context?.theme?.applyStyle(R.style.AppThem5, true)
            }

            "6" -> {
                context?.theme?.applyStyle(R.style.AppThem6, true)
            }
            "7" -> {
                context?.theme?.applyStyle(R.style.AppThem7, true)
            }
            "8" -> {
                context?.theme?.applyStyle(R.style.AppThem8, true)
            }
            "9" -> {
                context?.theme?.applyStyle(R.style.AppThem9, true)
            }
            "10" -> {
                context?.theme?.applyStyle(R.style.AppThem10, true)
            }
            "11" -> {
                context?.theme?.applyStyle(R.style.AppThem11, true)
            }
            "12" -> {
                context?.theme?.applyStyle(R.style.AppThem12, true)
            }

            else -> {
                context?.theme?.applyStyle(R.style.AppTheme, true)
            }

        }
    }

}
