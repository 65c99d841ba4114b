/*
 * Shows FAQ entries as expandable rows, each with a title and an answer that stays hidden until
 * the row is tapped. onCreateViewHolder inflates faq_item, and ViewHolder looks up the row's four
 * views once. onBindViewHolder fills the row from the Faq at that position and attaches a tap
 * handler that toggles the answer and the arrow. The adapter reads the given list directly, so its
 * size sets the row count.
 */
package com.bravanix.android.ui.home.fragments.helpsupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bravanix.android.R
import com.bravanix.android.model.remote.Faq

class FaqAdapter(var context: Context, val faqs: ArrayList<Faq>) :
    RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    /**
     * Holding the view lookups here means each bind reuses them instead of calling findViewById
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val mainLayout: LinearLayout = view.findViewById(R.id.mainLayout)
        val title: AppCompatTextView = view.findViewById(R.id.title)
        val desc: AppCompatTextView = view.findViewById(R.id.desc)
        val dropIcon: ImageView = view.findViewById(R.id.dropIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.faq_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return faqs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position runs from 0 to faqs.size - 1, since getItemCount returns faqs.size.
        val faq =  faqs[position]
        holder.title.text = faq.post_title
        holder.desc.text = faq.post_content
        // A recycled row starts collapsed, whatever the row it showed before.
        holder.desc.visibility = View.GONE
        holder.dropIcon.rotation = 0f

        // Toggle the answer text and flip the arrow icon
        holder.mainLayout.setOnClickListener {
            // The branch follows the answer's current visibility, so a 180-degree arrow always
            // goes with a shown answer and 0 degrees with a hidden one.
            if (holder.desc.isShown){
                holder.dropIcon.rotation = 0f
                holder.desc.visibility = View.GONE
            }else{
                holder.dropIcon.rotation = 180f
                holder.desc.visibility = View.VISIBLE
            }
        }
    }
}
