/*
 * Shows Countries in a dialog list and lets the user pick one. A tap posts the chosen entry to
 * Utill.countryUpdate when whichValue is "country", otherwise to Utill.stateUpdate, then dismisses
 * the dialog. Searching goes through getFilter: performFiltering builds a new list off the main
 * thread, and publishResults swaps it into filterCountries, which getItemCount and
 * onBindViewHolder read.
 */
package com.bravanix.android.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bravanix.android.R
import com.bravanix.android.model.remote.Countries
import com.bravanix.android.utils.Utill

import java.util.ArrayList

class CountryAdapter(
    val context: Context,
    val countryArray: ArrayList<Countries>,
    val whichValue: String,
    val dialog: Dialog,
) :
    RecyclerView.Adapter<CountryAdapter.ViewHolder>(), Filterable {
    private var index: Int = -1
    /**
     * Starts as the same list object as countryArray; filtering replaces this reference and never
     * edits either list.
     */
    private var filterCountries = countryArray

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.country_adapter_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         val country = filterCountries[position]

        holder.itemView.setOnClickListener {
            index = position
            notifyDataSetChanged()

            // postValue hands the value to observers on the main thread; any whichValue other than
            // "country" counts as a state pick.
            if (whichValue == "country") Utill.countryUpdate.postValue(country)
            else Utill.stateUpdate.postValue(country)

            dialog.dismiss()
        }

        holder.title.text = country?.name?:""
    }

    override fun getItemCount(): Int {
        return filterCountries.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title = view.findViewById<TextView>(R.id.title)!!
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val searchText = constraint.toString()
                // A local list: the adapter's list changes only in publishResults, on the main thread.
                val filterCountries: ArrayList<Countries>

                // An empty query shows the full countryArray again.
                if (searchText.isEmpty()) filterCountries = countryArray
                else {
                    // Case-insensitive substring match on name, e.g. "ind" keeps "India" and
                    // "Indonesia".
                    filterCountries = countryArray.filter {
                        it.name.lowercase().contains(searchText.lowercase())
                    }.toCollection(ArrayList())
                }

                val filterResults = FilterResults()
                filterResults.values = filterCountries
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filterCountries = results?.values as ArrayList<Countries>
                notifyDataSetChanged()
            }

        }
    }

}
