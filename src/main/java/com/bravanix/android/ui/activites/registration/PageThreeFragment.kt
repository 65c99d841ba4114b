/*
 * Runs the last registration step: it collects country, state, city, postcode and address, copies
 * them into the passed CreateUser and submits the account. When the view is created it loads the
 * country list, and tapping the country field then opens a picker. Picks published on
 * Utill.countryUpdate trigger a state lookup for that country. The state comes either from a
 * second picker via Utill.stateUpdate or from a manual text field, and both paths write the shared
 * stateCode. Each network call shows a non-cancelable loading dialog that is dismissed in every
 * callback branch.
 */
package com.bravanix.android.ui.activites.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.bravanix.android.R
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentPageThreeBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.local.CreateUser
import com.bravanix.android.model.remote.CountryResponse
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.UserRoot
import com.bravanix.android.utils.SharedPreffernceApp
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import com.bravanix.android.utils.dialog.countrypicker.CountryPopUp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * userData is filled with the location fields here and sent whole; the name, email, password and
 * lang it passes to the API are read from it but never set in this class.
 */
class PageThreeFragment(
    val userData: CreateUser = CreateUser()
) : Fragment() {

    /**
     * Assigned in onCreateView; every other member dereferences it with !!, so they rely on the
     * view existing when they run.
     */
    var binding: FragmentPageThreeBinding? = null
    /**
     * Written only by the country observer; it is passed to getStates and copied into
     * userData.country_code, with null sent as "".
     */
    var countryCode: String? = ""
    /**
     * Holds either the picked state's code or the raw text of stateManual, whichever path ran
     * last; getCountries and getStates reset it to "", and validation rejects it while empty.
     */
    var stateCode: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The style is applied to the context theme before inflation so the inflated views pick up
        // the chosen colors.
        setThemes()
        binding = FragmentPageThreeBinding.inflate(inflater,container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In Arabic the back arrow is turned 180 degrees to point the other way.
        if (UserSession.getLang(requireContext()) == "AR"){
            binding!!.backIcon.rotation = 180f
        }

        getCountries()
        updateSelectedCountry()
        updateSelectedState()
        activity?.let {
            ArrayAdapter(
                it,
                R.layout.spinner_layout, resources.getStringArray(R.array.institution_category)
            )
        }
        binding!!.stateManual.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // For countries without a state list, the typed text itself becomes stateCode, so a
            // name rather than a code is sent as the state.
            override fun afterTextChanged(p0: Editable?) {
                stateCode = binding!!.stateManual.text.toString()
            }

        })
        binding!!.CreateAccouButton.setOnClickListener {
            if (validation()){
                // Only country is trimmed; the other text fields are sent exactly as typed.
                userData.country = binding!!.countryOfResidence.text.toString().trim()
                userData.state = stateCode ?: ""
                userData.city = binding!!.city.text.toString()
                userData.country_code = countryCode ?: ""
                userData.address = binding!!.address.text.toString()
                userData.postcode = binding!!.postCode.text.toString()
                registration(userData)
            }
        }
        binding!!.backBtn.setOnClickListener { activity?.let { Utill.goback(it) } }
    }
    
    /**
     * Resolves the color resource through the activity; if the fragment is detached, activity is
     * null and nothing changes.
     */
    fun changeTextColor(text: TextView,color: Int){
        activity?.let { ContextCompat.getColor(it, color)
        }?.let {
            text.setTextColor(it)
        }
    }

    fun changeCardColor(card: CardView,color: Int){
        activity?.let { ContextCompat.getColor(it, color)}?.let { card.setCardBackgroundColor(it) }
    }

    /**
     * Checks run in screen order and stop at the first empty field with a toast. Only emptiness is
     * tested, so " " passes; for country that later trims to "".
     */
    private fun validation(): Boolean {
        if (binding!!.countryOfResidence.text.isNullOrEmpty()){
            showToast(getString(R.string.country_required))
            return false
        }
        // stateCode is checked instead of a view because either the picker or the manual field may
        // be the visible source.
        if (stateCode.isNullOrEmpty()){
            showToast(getString(R.string.state_required))
            return false
        }
        if (binding!!.city.text.isNullOrEmpty()){
            showToast(getString(R.string.city_required))
            return false
        }
        if (binding!!.postCode.text.isNullOrEmpty()){
            showToast(getString(R.string.post_code_required))
            return false
        }
        if (binding!!.address.text.isNullOrEmpty()){
            showToast(getString(R.string.address_required))
            return false
        }
        return true
    }

    private fun showToast(s: String){
        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show()
    }

    private fun registration(userObject: CreateUser) {
        val dialog = LoadingDialog()
        // The dialog goes through the activity's fragment manager, and cancelability is turned off
        // right after show.
        activity?.supportFragmentManager?.let { dialog.show(it, "null") }
        dialog.isCancelable = false
        ApiManager.create().createAccount(
            userObject.first_name,
            userObject.last_name,
            userObject.email,
            userObject.password,
            userObject.confirm_password,
            userObject.country, userObject.lang,
            userObject.state, userObject.city, userObject.country_code, userObject.address, userObject.postcode
        ).enqueue(object : Callback<UserRoot?> {
            override fun onResponse(call: Call<UserRoot?>, response: Response<UserRoot?>) {
                // On success the first-user flag is stored before the success screen starts, and
                // then the host activity is finished.
                if (response.isSuccessful) {
                    activity?.let {
                        SharedPreffernceApp(it).setIsFirstUSer(true)
                        startActivity(
                            Intent(
                                it,
                                RegistrationSuccessfully::class.java
                            )
                        )
                    }
                    activity?.finish()
                } else {
                    try {
                        val gson = Gson()
                        // A null or unparsable error body makes fromJson return null or throw;
                        // assigning null to the non-null ErrorBody type throws, so both cases end
                        // in the generic "Error" snackbar.
                        val errorBody: ErrorBody = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        activity?.let { Utill.snackbar(errorBody.message.toString(), it, binding!!.mainLayout) }
                    } catch (e: java.lang.Exception) {
                        activity?.let { Utill.snackbar("Error", it, binding!!.mainLayout) }
                    }
                }
                // Dismissed after both branches so the blocking dialog never stays up after a
                // response.
                dialog.dismiss()
            }

            override fun onFailure(call: Call<UserRoot?>, t: Throwable) {
                // Transport failures such as no connection show the message from Utill.Errors
                // instead of a server message.
                activity?.let { Utill.snackbar(Utill.Errors(0,requireActivity()), it, binding!!.mainLayout) }
                dialog.dismiss()
            }
        })
    }

    private fun getCountries() {
        val dialog = LoadingDialog()
        activity?.supportFragmentManager?.let { dialog.show(it, "null") }
        dialog.isCancelable = false
        // The list is requested in the session language, with "EN" used when none is stored.
        ApiManager.create().countries(UserSession.getLang(requireContext()) ?: "EN").enqueue(object : Callback<CountryResponse> {
            override fun onResponse(call: Call<CountryResponse>, response: Response<CountryResponse>) {
                if (response.isSuccessful) {
                    val countryResponse = response.body()
                    if (countryResponse != null) {
                        // HTTP success alone is not enough; the body's own status must also be
                        // 200, and otherwise the screen just stays unchanged.
                        if (countryResponse.status == 200) {
                            // Clears any earlier state so a reload never keeps a state from
                            // another country.
                            stateCode = ""
                            binding!!.stateTextView.text = ""
                            binding!!.stateManual.setText("")
                            // The picker is only wired after a successful load, so tapping the
                            // field does nothing until countries arrive. This popup is tagged
                            // "country" while the state popup uses "", which keeps the two lists
                            // apart.
                            binding!!.countryOfResidence.setOnClickListener { CountryPopUp(countryResponse.data, "country").apply {
                                    show(this@PageThreeFragment.childFragmentManager, "null")
                                    isCancelable = false
                                } }
                        }
                    }
                } else {
                    try {
                        val gson = Gson()
                        val errorBody: ErrorBody = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        activity?.let { Utill.snackbar(errorBody.message.toString(), it, binding!!.mainLayout) }
                    } catch (e: java.lang.Exception) {
                        activity?.let { Utill.snackbar("Error", it, binding!!.mainLayout) }
                    }
                }
                dialog.dismiss()
            }

            override fun onFailure(call: Call<CountryResponse>, t: Throwable) {
                activity?.let { Utill.snackbar(Utill.Errors(0,requireActivity()), it, binding!!.mainLayout) }
                dialog.dismiss()
            }
        })
    }

    /**
     * Decides how the state is entered for the chosen country: by picking from a list or by
     * typing.
     */
    private fun getStates(countryCode: String) {
        val dialog = LoadingDialog()
        activity?.supportFragmentManager?.let { dialog.show(it, "null") }
        dialog.isCancelable = false
        ApiManager.create().states(countryCode).enqueue(object : Callback<CountryResponse> {
            override fun onResponse(call: Call<CountryResponse>, response: Response<CountryResponse>) {
                if (response.isSuccessful) {
                    val countryResponse = response.body()
                    if (countryResponse != null) {
                        if (countryResponse.status == 200) {
                            // Example: a country with states gets the picker with the text field
                            // hidden; a country returning an empty list gets the text field
                            // instead.
                            if (countryResponse.data.size != 0) {
                                binding!!.stateTextView.setOnClickListener { CountryPopUp(countryResponse.data, "").apply {
                                        show(this@PageThreeFragment.childFragmentManager, "null")
                                        isCancelable = false
                                    } }
                                binding!!.stateManual.visibility = View.GONE
                                binding!!.stateTextView.visibility = View.VISIBLE
                                binding!!.stateTextView.setText("")
                                // The picker text and stateCode are cleared so the user must pick
                                // a state for the new country.
                                stateCode = ""
                            } else {
                                // setText fires the TextWatcher, which sets stateCode to "" and
                                // forces a fresh entry.
                                binding!!.stateManual.setText("")
                                binding!!.stateManual.visibility = View.VISIBLE
                                binding!!.stateTextView.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    try {
                        val gson = Gson()
                        val errorBody: ErrorBody = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                        activity?.let { Utill.snackbar(errorBody.message.toString(), it, binding!!.mainLayout) }
                    } catch (e: java.lang.Exception) {
                        activity?.let { Utill.snackbar("Error", it, binding!!.mainLayout) }
                    }
                }
                dialog.dismiss()
            }

            override fun onFailure(call: Call<CountryResponse>, t: Throwable) {
                activity?.let { Utill.snackbar(Utill.Errors(0,requireActivity()), it, binding!!.mainLayout) }
                dialog.dismiss()
            }
        })
    }

    private fun updateSelectedCountry() {
        // Bound to viewLifecycleOwner, so picks are only handled while this view exists. Every
        // pick reloads the states.
        Utill.countryUpdate.observe(viewLifecycleOwner) { countries ->
            binding!!.countryOfResidence.setText(countries.name)
            countryCode = countries.code
            countryCode?.let { getStates(it) }
        }
    }

    private fun updateSelectedState() {
        // Overwrites any manual text value in stateCode with the picked state's code.
        Utill.stateUpdate.observe(viewLifecycleOwner) { countries ->
            binding!!.stateTextView.setText(countries.name)
            stateCode = countries.code
        }
    }

    private fun setThemes() {
        // Falls back to "1" when detached or nothing is stored, and "1" or any unmatched value
        // maps to AppTheme. The true argument lets the style override attributes already in the
        // theme.
        Utill.color = activity?.let { UserSession.getbgColor(it) } ?: "1"
        context?.theme?.applyStyle(
            when (Utill.color) {
                "2" -> {
                    R.style.AppTheme2
                }

                "3" -> {
                    R.style.AppTheme3
                }

                "4" -> {
                    R.style.AppTheme4
                }

                "5" -> {
                    R.style.AppThem5
                }

                "6" -> {
                    R.style.AppThem6
                }

                "7" -> {
                    R.style.AppThem7
                }

                "8" -> {
                    R.style.AppThem8
                }

                "9" -> {
                    R.style.AppThem9
                }

                "10" -> {
                    R.style.AppThem10
                }

                "11" -> {
                    R.style.AppThem11
                }

                "12" -> {
                    R.style.AppThem12
                }

                else -> R.style.AppTheme
            }, true
        )
    }

}
