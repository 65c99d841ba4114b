/*
 * Runs the second registration page, where six interest cards and three purpose cards act as
 * toggles, two spinners offer registration and institution categories, and a text field takes the
 * affiliated institution. Each card click flips its tick icon's visibility, recolours the card and
 * its label, and adds or removes the label text in interest or registrationPurposeList, so the
 * visible ticks and the lists stay in step. The create-account button first checks that a real
 * category was picked. It then joins both lists into comma-separated strings, writes every field
 * into userData and opens PageThreeFragment with that same object.
 */
package com.bravanix.android.ui.activites.registration

import android.content.ContentValues.TAG
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bravanix.android.R
import com.bravanix.android.databinding.FragmentPageTwoBinding
import com.bravanix.android.model.local.CreateUser
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

import java.util.ArrayList

/**
 * userData comes from the previous page and is passed by reference to PageThreeFragment, so every
 * page fills its own fields of one CreateUser; the default argument starts an empty one.
 */
class PageTwoFragment(val userData: CreateUser = CreateUser()) : Fragment() {
    /**
     * Set in onCreateView and read with !! everywhere else, so every method here may run only once
     * the view exists.
     */
    var binding: FragmentPageTwoBinding? = null
    /**
     * Comma-joined interest labels, built only when the create-account button is pressed and empty
     * before that.
     */
    private var interestArea: String = ""
    /**
     * Label texts of the ticked purpose cards in the order they were ticked; checkPurpose and
     * removeFromRegistration keep it matching the visible ticks.
     */
    private var registrationPurposeList: ArrayList<String> = ArrayList()
    private var registrationPurpose: String = ""
    /**
     * Label texts of the ticked interest cards in click order; a card's text is appended when its
     * tick appears and removed when the tick hides.
     */
    private var interest: ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme has to be applied before inflating so that theme attributes such as btn_bg_clr
        // resolve against the chosen style, both in the layout and in getAttributeColor.
        setThemes()
        binding = FragmentPageTwoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The tick icon's visibility is the card's selected flag. If the tick is visible, a click
     * deselects: primary-dark text, white card, tick gone, label removed. Otherwise it selects:
     * white text, btn_bg_clr card, tick shown, label appended. A view that is none of the six area
     * cards matches no branch and changes nothing.
     */
    private fun checkInterestArea(view: View) {

        when (view) {
            binding!!.area1 -> {
                if (binding!!.areaTick1.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.txt1, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.area1, R.color.white)
                    binding!!.areaTick1.visibility = View.GONE
                    removeFromList(binding!!.txt1)
                } else {
                    changeTextColor(binding!!.txt1, R.color.white)
                    // getAttributeColor yields a colour resource id rather than a colour value,
                    // which is what changeCardColor expects, because that method looks the id up
                    // itself.
                    changeCardColor(binding!!.area1, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.areaTick1.visibility = View.VISIBLE
                    interest.add(binding!!.txt1.text.toString())
                }


            }

            binding!!.area2 -> {
                if (binding?.areaTick2!!.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.txt2, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.area2, R.color.white)
                    binding?.areaTick2?.visibility = View.GONE
                    removeFromList(binding!!.txt2)

                } else {
                    changeTextColor(binding!!.txt2, R.color.white)
                    changeCardColor(binding!!.area2, getAttributeColor(R.attr.btn_bg_clr))
                    binding?.areaTick2?.visibility = View.VISIBLE
                    interest.add(binding!!.txt2?.text.toString())

                }


            }
            binding!!.area3 -> {
                if (binding!!.areaTick3.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.txt3, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.area3, R.color.white)
                    binding!!.areaTick3.visibility = View.GONE
                    removeFromList(binding!!.txt3)
                } else {
                    changeTextColor(binding!!.txt3, R.color.white)
                    changeCardColor(binding!!.area3, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.areaTick3.visibility = View.VISIBLE
                    interest.add(binding!!.txt3.text.toString())
                }


            }
            binding!!.area4 -> {
                if (binding?.areaTick4!!.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.txt4, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.area4, R.color.white)
                    binding!!.areaTick4.visibility = View.GONE
                    removeFromList(binding!!.txt4)
                } else {
                    changeTextColor(binding!!.txt4, R.color.white)
                    changeCardColor(binding!!.area4, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.areaTick4.visibility = View.VISIBLE
                    interest.add(binding!!.txt4.text.toString())
                }


            }
            binding!!.area5 -> {
                if (binding!!.areaTick5.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.txt5, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.area5, R.color.white)
                    binding!!.areaTick5.visibility = View.GONE
                    removeFromList(binding!!.txt5)

                } else {
                    changeTextColor(binding!!.txt5, R.color.white)
                    changeCardColor(binding!!.area5, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.areaTick5.visibility = View.VISIBLE
                    interest.add(binding!!.txt5.text.toString())
                }


            }
            binding!!.area6 -> {
                if (binding!!.areaTick6.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.txt6, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.area6, R.color.white)
                    binding!!.areaTick6.visibility = View.GONE
                    removeFromList(binding!!.txt6)
                } else {
                    changeTextColor(binding!!.txt6, R.color.white)
                    changeCardColor(binding!!.area6, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.areaTick6.visibility = View.VISIBLE
                    interest.add(binding!!.txt6.text.toString())
                }

            }
        }
    }

    /**
     * Removes only the first entry equal to the view's current text. When the text is not in the
     * list, indexOf returns -1 and the list is left as it is.
     */
    private fun removeFromList(checkbtn: TextView?) {
        val index = interest.indexOf(checkbtn?.text.toString())

        if (index != -1) {
            interest.removeAt(index)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lang = UserSession.getLang(requireContext())

        // For the Arabic language setting the back icon is turned 180 degrees, because that layout
        // reads right to left.
        if (lang == "AR") {
            binding!!.backIcon.rotation = 180f
        }

        // Null when the fragment has no activity, and that leaves the category spinner without an
        // adapter.
        val arrayAdapter: ArrayAdapter<String>? =
            activity?.let {
                ArrayAdapter<String>(
                    it,
                    R.layout.spinner_layout,
                    resources.getStringArray(R.array.category)
                )
            }

        // All six cards share one handler, which tells them apart by comparing the clicked view
        // with the binding's card views.
        binding!!.area1.setOnClickListener {
            checkInterestArea(it)
        }
        binding!!.area2.setOnClickListener {
            checkInterestArea(it)
        }
        binding!!.area3.setOnClickListener {
            checkInterestArea(it)
        }
        binding!!.area4.setOnClickListener {
            checkInterestArea(it)
        }
        binding!!.area5.setOnClickListener {
            checkInterestArea(it)
        }
        binding!!.area6.setOnClickListener {
            checkInterestArea(it)
        }


        val arrayAdapterInstitution: ArrayAdapter<String>? =
            activity?.let {
                ArrayAdapter<String>(
                    it,
                    R.layout.spinner_layout,
                    resources.getStringArray(R.array.institution_category)
                )
            }

        binding!!.institutionCategorySpinner.adapter = arrayAdapterInstitution

        binding!!.categorySpinner.adapter = arrayAdapter

        binding!!.purpo1.setOnClickListener {
            checkPurpose(it)
        }

        binding!!.purpo2.setOnClickListener {
            checkPurpose(it)
        }

        binding!!.purpo3.setOnClickListener {
            checkPurpose(it)
        }

        binding!!.craeteAccountButton.setOnClickListener {
            // Nothing is saved and no page opens unless validation passes; a failed check only
            // shows a toast.
            if (validation()) {
                // Built anew on each press, so coming back from the next page adds nothing twice.
                registrationPurpose = ""
                interestArea = ""
                if (registrationPurposeList.size != 0) {
                    // Joins in list order. For ["A","B","C"], registrationPurpose goes "A", then
                    // "A,B", then "A,B,C". An empty list leaves it as the empty string set just
                    // above.
                    for (item in registrationPurposeList) {
                        var items = item
                        if (registrationPurpose != "") {
                            items = "$registrationPurpose,$items"
                        }
                        registrationPurpose = items
                    }
                }

                // Uses the same join for interests, so the stored order is the order in which the
                // cards were ticked, not their order on screen.
                if (interest.size != 0) {
                    for (item in interest) {
                        var items = item

                        if (interestArea != "") {
                            items = "$interestArea,$items"
                        }
                        interestArea = items
                    }
                }
                userData.apply {
                    areas_of_interest = interestArea
                    // The selected entry's text is trimmed before it is stored; validation has
                    // already ruled out the placeholder entry.
                    registration_category = binding!!.categorySpinner.selectedItem.toString().trim()
                    institution_category =
                        binding!!.institutionCategorySpinner.selectedItem.toString().trim()
                    affiliated_institution = binding!!.affiliatedInstitution.text.toString().trim()
                    registration_prupose = registrationPurpose
                }

                // The next page receives the same userData object, so it keeps the fields set
                // here. Without an attached activity nothing is opened.
                activity?.supportFragmentManager?.let {
                    Utill.addFragmentToActivity(
                        it,
                        PageThreeFragment(userData),
                        frameId = R.id.regis_frame
                    )
                }
            }
        }


        binding!!.backBtn.setOnClickListener {
            // Navigation back is left to Utill.goback, and only while the fragment still has an
            // activity.
            activity?.let { it1 -> Utill.goback(it1) }
        }
    }

    /**
     * Works the same way as checkInterestArea for the three purpose cards, storing label texts in
     * registrationPurposeList.
     */
    private fun checkPurpose(view: View) {
        when (view) {
            binding!!.purpo1 -> {

                if (binding!!.tick1.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.researchTxt, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.purpo1, R.color.white)
                    binding!!.tick1.visibility = View.GONE
                    removeFromRegistration(binding!!.researchTxt)
                } else {
                    changeTextColor(binding!!.researchTxt, R.color.white)
                    changeCardColor(binding!!.purpo1, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.tick1.visibility = View.VISIBLE
                    registrationPurposeList.add(binding!!.researchTxt.text.toString())
                }
            }
            binding!!.purpo2 -> {

                if (binding!!.tick2.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.buyingText, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.purpo2, R.color.white)
                    binding!!.tick2.visibility = View.GONE
                    removeFromRegistration(binding!!.buyingText)
                } else {
                    changeTextColor(binding!!.buyingText, R.color.white)
                    changeCardColor(binding!!.purpo2, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.tick2.visibility = View.VISIBLE
                    registrationPurposeList.add(binding!!.buyingText.text.toString())
                }

            }
            binding!!.purpo3 -> {
                if (binding!!.tick3.visibility == View.VISIBLE) {
                    changeTextColor(binding!!.otherText, R.color.colorPrimaryDark)
                    changeCardColor(binding!!.purpo3, R.color.white)
                    binding!!.tick3.visibility = View.GONE
                    removeFromRegistration(binding!!.otherText)
                } else {
                    changeTextColor(binding!!.otherText, R.color.white)
                    changeCardColor(binding!!.purpo3, getAttributeColor(R.attr.btn_bg_clr))
                    binding!!.tick3.visibility = View.VISIBLE
                    registrationPurposeList.add(binding!!.otherText.text.toString())
                }
            }
        }
    }

    /**
     * Does the same first-match removal as removeFromList, but on the purpose list.
     */
    private fun removeFromRegistration(checkbtn: TextView?) {
        val index = registrationPurposeList.indexOf(checkbtn?.text.toString())
        if (index != -1) {
            registrationPurposeList.removeAt(index)
        }
    }

    /**
     * Both colour helpers take a colour resource id and resolve it through the activity; while the
     * fragment is detached they change nothing.
     */
    fun changeTextColor(text: TextView, color: Int) {
        activity?.let { text.setTextColor(ContextCompat.getColor(it, color)) }
    }

    fun changeCardColor(card: CardView, color: Int) {
        activity?.let {
            card.setCardBackgroundColor(ContextCompat.getColor(it, color))
        }
    }


    /**
     * Only checks that the registration category spinner is not on its placeholder text.
     * Interests, purposes, institution category and affiliated institution may all be left empty.
     */
    private fun validation(): Boolean {
        if (binding!!.categorySpinner.selectedItem.toString() == resources.getString(R.string.category_registration)) {
            showToast(getString(R.string.registeration_required))
            return false
        }

        return true
    }

    private fun showToast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

    }

    private fun checkEmail(email: Editable): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Reads the saved colour code, falling back to "1" when there is no activity, and stores it
     * with Utill.setColor. It then reads the code back through Utill.getColor to pick one of
     * twelve styles, and any other code gets AppTheme. Passing true to applyStyle makes the
     * style's values override those already in the theme.
     */
    private fun setThemes() {

        val color = activity?.let { UserSession.getbgColor(it) } ?: "1"
        Utill.setColor(color)

        when (Utill.getColor()) {
            "1" -> context?.theme?.applyStyle(R.style.AppTheme, true)
            "2" -> context?.theme?.applyStyle(R.style.AppTheme2, true)
            "3" -> context?.theme?.applyStyle(R.style.AppTheme3, true)
            "4" -> context?.theme?.applyStyle(R.style.AppTheme4, true)
            "5" -> context?.theme?.applyStyle(R.style.AppThem5, true)
            "6" -> context?.theme?.applyStyle(R.style.AppThem6, true)
            "7" -> context?.theme?.applyStyle(R.style.AppThem7, true)
            "8" -> context?.theme?.applyStyle(R.style.AppThem8, true)
            "9" -> context?.theme?.applyStyle(R.style.AppThem9, true)
            "10" -> context?.theme?.applyStyle(R.style.AppThem10, true)
            "11" -> context?.theme?.applyStyle(R.style.AppThem11, true)
            "12" -> context?.theme?.applyStyle(R.style.AppThem12, true)
            else ->  context?.theme?.applyStyle(R.style.AppTheme, true)
        }
    }

    // Resolves the theme attribute and returns its color resource id; the color lookup only logs a missing resource.
    fun getAttributeColor(attributeId: Int): Int {
        val typedValue = TypedValue()
        requireActivity().theme.resolveAttribute(attributeId, typedValue, true)

        // resourceId is the colour resource that the attribute resolved to, and it is this id, not
        // a colour value, that callers receive.
        val colorRes = typedValue.resourceId

        try {
            ContextCompat.getColor(requireActivity(), colorRes)
        } catch (e: Resources.NotFoundException) {
            Log.w(TAG, "Not found color resource by id: $colorRes")
        }

        // The id is returned whether or not the lookup above found the resource.
        return colorRes
    }
}
