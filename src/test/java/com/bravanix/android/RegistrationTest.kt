/*
 * Robolectric tests of the two sign-up flows started from the login screen: the one-page
 * RegistrationActivity and the three-page CreateAccountActivity. It also checks CountryAdapter
 * filtering and customSpinnerAdapter directly. Flows fill binding fields and choose a country or
 * state through pick(), which drives the CountryPopUp dialog. They then check successShown() for
 * the RegistrationSuccessfully screen, addresses kept by ApiServer, and welcomed() for the
 * first-login dialog. Country lists, email and mobile checks and account creation come back from
 * the server, so most steps wait with AppStart.idle.
 */
package com.bravanix.android

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Filter
import android.widget.Spinner
import android.widget.TextView
import apiserver.ApiServer
import com.bravanix.android.adapter.CountryAdapter
import com.bravanix.android.adapter.customSpinnerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bravanix.android.databinding.FragmentCountryPopUpBinding
import com.bravanix.android.databinding.FragmentPageOneBinding
import com.bravanix.android.databinding.FragmentPageThreeBinding
import com.bravanix.android.databinding.FragmentPageTwoBinding
import com.bravanix.android.model.remote.Countries
import com.bravanix.android.ui.activites.RegistrationActivity
import com.bravanix.android.ui.activites.registration.CreateAccountActivity
import com.bravanix.android.ui.activites.registration.PageOneFragment
import com.bravanix.android.ui.activites.registration.PageThreeFragment
import com.bravanix.android.ui.activites.registration.PageTwoFragment
import com.bravanix.android.ui.activites.registration.RegistrationSuccessfully
import com.bravanix.android.utils.dialog.countrypicker.CountryPopUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Registration on one page and in three pages, started from the login screen. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /** Clicks a button of the login screen and opens the screen it starts. */
    private fun <T : Activity> openFromLogin(button: Int, type: Class<T>): T {
        val login = AppStart.launch().get()
        login.findViewById<View>(button)!!.performClick()
        // nextStartedActivity consumes the intent the click queued, and the target activity is
        // built and set up from it.
        return Robolectric.buildActivity(type, shadowOf(login).nextStartedActivity).setup().get()
    }

    /** Opens the country/state picker behind [field], narrows it with [search] and taps the first row. */
    private fun pick(fm: FragmentManager, field: View, search: String) {
        // performClick on a view with no listener does nothing, so the wait lasts until the field
        // has one.
        AppStart.idle(10000) { field.hasOnClickListeners() }
        field.performClick()
        AppStart.idle { fm.fragments.any { it is CountryPopUp } }
        val popup = FragmentCountryPopUpBinding.bind(fm.fragments.first { it is CountryPopUp }.requireView())
        popup.searchEdit.setText(search)
        // The wait lasts until the search narrows the list to one row, so row 0 is the match. An
        // empty search works only where the list already holds a single entry.
        AppStart.idle { popup.countryRecyclerView.adapter!!.itemCount == 1 }
        popup.countryRecyclerView.run { measure(0, 0); layout(0, 0, 400, 800) }
        popup.countryRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until the popup has removed itself, so the next pick or check sees the chosen
        // text.
        AppStart.idle { fm.fragments.none { it is CountryPopUp } }
    }

    private fun successShown(activity: Activity): Boolean {
        // Waits up to 10 s for a started activity, then consumes it. The result is true only if it
        // is RegistrationSuccessfully.
        AppStart.idle(10000) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity?.component?.className == RegistrationSuccessfully::class.java.name
    }

    /** Logs in from the launcher; true when the home screen it opens shows the welcome dialog. */
    private fun welcomed(email: String, password: String): Boolean {
        val home = Home.start(email, password).get()
        // Takes the latest dialog only while it is showing and dismisses it. Its views stay
        // readable for the subMsg check against start_msg.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.also { it.dismiss() }
        return dialog?.findViewById<TextView>(R.id.subMsg)?.text == home.getString(R.string.start_msg)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun RegistrationActivity.fill(first: String, last: String, email: String, pass: String, conf: String) {
        binding.firstName.setText(first); binding.lastName.setText(last); binding.email.setText(email)
        binding.pass.setText(pass); binding.passConf.setText(conf)
    }

    @Test
    fun registerOnOnePageThenLogIn() {
        val activity = openFromLogin(R.id.createAccountTxt, RegistrationActivity::class.java)
        activity.fill("Nour", "Adel", "nour@example.com", "nour123", "nour123")
        pick(activity.supportFragmentManager, activity.binding.countryOfResidence, "egy")
        assertEquals("Egypt", activity.binding.countryOfResidence.text.toString())
        activity.binding.checkBoxTermsConditions.performClick()
        // The terms dialog is found under the tag "". Accepting it ticks termsConditionscheckBox,
        // as the next assertion checks.
        AppStart.idle { activity.supportFragmentManager.findFragmentByTag("")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("")!!.requireView().findViewById<View>(R.id.accept)!!.performClick()
        assertTrue(activity.binding.termsConditionscheckBox.isChecked)
        activity.binding.CreateAccouButton.performClick()
        assertTrue(successShown(activity))
        // The first login of the new account shows the welcome message and the second doesn't, so
        // the message is shown only once.
        assertTrue(welcomed("nour@example.com", "nour123")) // once, for the new account
        assertFalse(welcomed("nour@example.com", "nour123"))
    }

    @Test
    fun onePageFormRefusesWrongInput() {
        val activity = openFromLogin(R.id.createAccountTxt, RegistrationActivity::class.java)
        // Waits until the country field is ready, so the form's checks can reach the country step.
        AppStart.idle(10000) { activity.binding.countryOfResidence.hasOnClickListeners() }
        // Each call clicks Create and compares the latest toast. Each row fixes one more field, so
        // the toast names the first check that still fails. A 4-character password is too short,
        // while 5 characters pass the length check.
        fun check(message: Int) {
            activity.binding.CreateAccouButton.performClick()
            assertEquals(activity.getString(message), toast())
        }
        check(R.string.first_name_required)
        activity.fill("Sam", "", "", "", ""); check(R.string.last_name_required)
        activity.fill("Sam", "Lee", "", "", ""); check(R.string.email_required)
        activity.fill("Sam", "Lee", "sam@", "", ""); check(R.string.invalid_email)
        activity.fill("Sam", "Lee", "test@example.com", "", ""); check(R.string.password_required)
        activity.fill("Sam", "Lee", "test@example.com", "abcd", "abcd"); check(R.string.password_short)
        activity.fill("Sam", "Lee", "test@example.com", "abcde", "abcdf"); check(R.string.password_mismatch)
        activity.fill("Sam", "Lee", "test@example.com", "abcde", "abcde")
        activity.binding.countryOfResidence.setText(""); check(R.string.country_required)
        activity.binding.countryOfResidence.setText("France"); check(R.string.pleaseacceptterms)
        activity.binding.termsConditionscheckBox.isChecked = true
        activity.binding.CreateAccouButton.performClick()
        // toString on a null text gives the string "null", so the lambda never returns null.
        val snack = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString() }
        // With every local check passed, the server refuses the existing email, and its message
        // arrives as a snackbar.
        AppStart.idle(10000) { snack() == "This email is already registered" }
        assertEquals("This email is already registered", snack())
    }

    private inline fun <reified T : Fragment> page(activity: FragmentActivity): T {
        // Waits for a fragment of type T whose view exists. first() then returns the first
        // fragment of that type, which may be one without a view.
        AppStart.idle(10000) { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Fills page one with fixed names and password plus the given mobile number and email, then
     * clicks Next.
     */
    private fun FragmentPageOneBinding.fill(mobile: String, email: String) {
        firstName.setText("Lina"); lastName.setText("Haddad"); mobileNumber.setText(mobile)
        this.email.setText(email); pass.setText("lina123"); confPass.setText("lina123")
        nextOneButton.performClick()
    }

    @Test
    fun registerInThreePagesThenLogIn() {
        val activity = openFromLogin(R.id.new_cus, CreateAccountActivity::class.java)
        FragmentPageOneBinding.bind(page<PageOneFragment>(activity).requireView()).fill("555123456", "lina@example.com")
        FragmentPageTwoBinding.bind(page<PageTwoFragment>(activity).requireView()).run {
            categorySpinner.setSelection(1)
            craeteAccountButton.performClick()
        }
        val three = page<PageThreeFragment>(activity)
        FragmentPageThreeBinding.bind(three.requireView()).run {
            pick(three.childFragmentManager, countryOfResidence, "saudi")
            // After the country is chosen, its state list holds one entry, so an empty search is
            // enough to pick it.
            pick(three.childFragmentManager, stateTextView, "")
            city.setText("Jeddah"); postCode.setText("21411"); address.setText("1 Corniche Road")
            CreateAccouButton.performClick()
        }
        assertTrue(successShown(activity))
        // The address the server stored shows the country and state codes from the popups and the
        // three typed fields.
        assertEquals(mapOf("state" to "RI", "city" to "Jeddah", "country_code" to "SA", "address" to "1 Corniche Road",
            "postcode" to "21411"), ApiServer.addressOf("lina@example.com"))
        assertTrue(welcomed("lina@example.com", "lina123"))
    }

    @Test
    fun pagesRefuseUsedEmailOrPhoneAndMissingChoices() {
        val activity = openFromLogin(R.id.new_cus, CreateAccountActivity::class.java)
        val one = FragmentPageOneBinding.bind(page<PageOneFragment>(activity).requireView())
        one.fill("555", "new@example.com")
        // A three-digit mobile is refused locally. The next two rows pass that check but are
        // refused by the server, the first for a used email and the second for a used mobile.
        assertEquals(activity.getString(R.string.invalid_mobile), toast())
        one.fill("555000111", "test@example.com")
        AppStart.idle(10000) { toast() == activity.getString(R.string.email_exist) }
        assertEquals(activity.getString(R.string.email_exist), toast())
        one.fill("501234567", "new@example.com")
        AppStart.idle(10000) { toast() == activity.getString(R.string.mobile_exist) }
        assertEquals(activity.getString(R.string.mobile_exist), toast())
        one.fill("555000111", "new@example.com")
        FragmentPageTwoBinding.bind(page<PageTwoFragment>(activity).requireView()).run {
            // With no category selected, Create toasts registeration_required and stays on page
            // two.
            craeteAccountButton.performClick()
            assertEquals(activity.getString(R.string.registeration_required), toast())
            categorySpinner.setSelection(2)
            craeteAccountButton.performClick()
        }
        val three = page<PageThreeFragment>(activity)
        FragmentPageThreeBinding.bind(three.requireView()).run {
            pick(three.childFragmentManager, countryOfResidence, "saudi")
            pick(three.childFragmentManager, stateTextView, "riyadh")
            pick(three.childFragmentManager, countryOfResidence, "egypt") // its states load; none is picked
            // Waits until no fragment tagged "null" is left before typing the address.
            AppStart.idle { activity.supportFragmentManager.findFragmentByTag("null") == null }
            city.setText("Cairo"); postCode.setText("11511"); address.setText("2 Nile Street")
            // Choosing another country after a state loads that country's states. The state field
            // ends up empty, so Create toasts state_required.
            CreateAccouButton.performClick()
            assertEquals(activity.getString(R.string.state_required), toast())
            // With the country emptied, the country_required toast comes back instead of
            // state_required.
            countryOfResidence.text = ""
            CreateAccouButton.performClick()
            assertEquals(activity.getString(R.string.country_required), toast())
        }
    }

    @Test
    fun pageTwoSendsEachChoiceOnceAndThePagesAreMadeAnew() {
        // Reading AppStart.server starts the server, because this activity is built directly and
        // not from the login screen.
        AppStart.server
        val ctl = Robolectric.buildActivity(CreateAccountActivity::class.java).setup()
        FragmentPageOneBinding.bind(page<PageOneFragment>(ctl.get()).requireView()).fill("555222333", "omar@example.com")
        val two = page<PageTwoFragment>(ctl.get())
        FragmentPageTwoBinding.bind(two.requireView()).run {
            // Picks one category, area and purpose, goes to page three and back, and creates
            // again. userData must still equal the shown text, so the choices are not added twice.
            categorySpinner.setSelection(1); area1.performClick(); purpo1.performClick()
            craeteAccountButton.performClick()
            FragmentPageThreeBinding.bind(page<PageThreeFragment>(ctl.get()).requireView()).backBtn.performClick()
            craeteAccountButton.performClick()
            assertEquals(txt1.text.toString(), two.userData.areas_of_interest)
            assertEquals(researchTxt.text.toString(), two.userData.registration_prupose)
        }
        // recreate makes pages two and three anew, and page three must have its view again.
        ctl.recreate() // as on rotation: pages two and three are made anew
        assertTrue(page<PageThreeFragment>(ctl.get()).view != null)
    }

    @Test
    fun eyeIconsShowThePasswordsInTextFields() {
        val activity = openFromLogin(R.id.createAccountTxt, RegistrationActivity::class.java)
        // Each eye toggles its own field. Both fields end with the visible-password text type.
        activity.binding.passeyeImage.performClick(); activity.binding.eyeImage.performClick()
        for (field in listOf(activity.binding.pass, activity.binding.passConf))
            assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.inputType)
    }

    @Test
    fun countrySearchLeavesTheShownListToTheMainThread() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = CountryAdapter(app, arrayListOf(Countries("EG", "Egypt"), Countries("FR", "France")), "country", Dialog(app))
        // On a device this step runs on a worker thread while the list is drawn (Robolectric runs it at once).
        Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
            .apply { isAccessible = true }.invoke(adapter.filter, "egy")
        assertEquals(2, adapter.itemCount)
        // filter() publishes on the main looper. After idle, only the one match remains.
        adapter.filter.filter("egy")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun spinnerAdapterReportsEachChoiceOnce() {
        val app = RuntimeEnvironment.getApplication()
        val picked = mutableListOf<String>()
        val adapter = customSpinnerAdapter(app, R.layout.spinner_layout, arrayListOf("A", "B"))
        adapter.onItemClick(object : customSpinnerAdapter.onClickListener {
            override fun onItemClickListener(model: String) { picked += model }
        })
        val spinner = Spinner(app).also { it.adapter = adapter }
        // Measuring and laying out the spinner makes it bind its selected view, and that binding
        // can call the adapter.
        fun layout() = spinner.run { measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), 0); layout(0, 0, 300, 100) }
        // The spinner is laid out again after notifyDataSetChanged and after setSelection. Even
        // so, the listener gets "A" and then "B", each once.
        layout(); adapter.notifyDataSetChanged(); layout()
        spinner.setSelection(1); layout()
        assertEquals(listOf("A", "B"), picked)
    }
}
