/*
 * A dialog listing the given countries or states in CountryAdapter, with the heading chosen by
 * whichValue. Each change to the search text is passed to the adapter's filter. The cancel icon
 * clears the search, which runs the filter again through the same listener, and the cancel button
 * closes the dialog.
 */
package com.bravanix.android.utils.dialog.countrypicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.bravanix.android.R
import com.bravanix.android.adapter.CountryAdapter
import com.bravanix.android.databinding.FragmentCountryPopUpBinding
import com.bravanix.android.model.remote.Countries

/** Searchable list of countries (whichValue "country") or states; a tap posts the row (see CountryAdapter). */
class CountryPopUp(private val data: ArrayList<Countries>, private val whichValue: String) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCountryPopUpBinding.inflate(inflater, container, false)
        // The adapter gets the dialog itself, so a row tap can close it.
        val adapter = CountryAdapter(requireContext(), data, whichValue, dialog!!)
        binding.heading.setText(if (whichValue == "country") R.string.select_country else R.string.select_state)
        binding.countryRecyclerView.adapter = adapter
        binding.searchEdit.doAfterTextChanged { adapter.filter.filter(it) }
        binding.cancelImg.setOnClickListener { binding.searchEdit.setText("") }
        binding.cancelBtn.setOnClickListener { dismiss() }
        return binding.root
    }
}
