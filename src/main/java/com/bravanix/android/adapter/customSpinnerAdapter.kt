/*
 * Backs a Spinner with a list of strings and draws both the closed view and the drop-down rows as
 * black text. It also calls an optional listener when a new item becomes the selected one. The
 * report happens in getView, which compares against the parent's selected position. reported keeps
 * the last reported index, so the same selection is not sent twice.
 */
package com.bravanix.android.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravanix.android.R

class customSpinnerAdapter(
    context: Context?,
    textViewResourceId: Int,
    private val values: ArrayList<String>
) :
    ArrayAdapter<String>(context!!, textViewResourceId, values) {

    interface onClickListener {
        fun onItemClickListener(model:String)
    }

    private var clickListener: onClickListener? = null
    /**
     * Starts at -1 so that the first selected item is reported, even when it is position 0.
     */
    private var reported = -1

    fun onItemClick(clickListener: onClickListener?) {
        this.clickListener = clickListener
    }

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): String {
       return values[position]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getDropDownView(position, convertView, parent!!) as TextView
        view.setTextColor(Color.BLACK)
        view.text = values[position]
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.black))
        view.text = values[position]
        // The spinner also builds views to measure and lay out: only a newly selected item is reported.
        if (position != reported && position == (parent as? AdapterView<*>)?.selectedItemPosition) {
            // Example: after 0 was reported, picking item 2 makes getView(2) see
            // selectedItemPosition 2. reported becomes 2 and the listener gets values[2], and
            // later layout passes for 2 send nothing.
            reported = position
            clickListener?.onItemClickListener(values[position])
        }
        return view
    }



    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
