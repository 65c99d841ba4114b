/*
 * Lists strings in a RecyclerView and reports a tapped row's string to a registered listener. The
 * codes AR, EN and FR show a flag image, and any other value shows plain text. setItemList, or the
 * itemList setter, copies the given strings into the adapter's own list and redraws every row.
 * onBindViewHolder then sets up each row and its click handler from that list.
 */
package com.bravanix.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravanix.android.R

class SelectSpinnerAdapter(val context: Context): RecyclerView.Adapter<SelectSpinnerAdapter.ViewHolder>() {
    private var listener: onClickListener? = null
    private var list = ArrayList<String>()
    private var index = 0
    /**
     * The getter returns the internal list itself, so edits made through it skip
     * notifyDataSetChanged. The setter has its own JVM name so it does not clash with setItemList,
     * which has the same signature.
     */
    var itemList: ArrayList<String> get() = list
        @JvmName("itemList") set(value) = setItemList(value)

    fun setOnclickListiner(clickListener: onClickListener) {
        listener = clickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.select_language_spinner_view,
                parent, false)
        )
    }

    override fun getItemCount(): Int {
       return  list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every branch sets the visibility of both views, because a recycled holder may still show
        // the other view from its previous row.
        when (list[position]) {
            "AR"->{
                holder.flgImage.setImageResource(R.drawable.ar_flg)
                holder.textV.visibility = View.GONE
                holder.flgImage.visibility = View.VISIBLE
            }

            "EN" ->{
                holder.flgImage.setImageResource(R.drawable.eng_flg)
                holder.textV.visibility = View.GONE
                holder.flgImage.visibility = View.VISIBLE
            }

            "FR" ->{
                holder.flgImage.setImageResource(R.drawable.frn_flg)
                holder.textV.visibility = View.GONE
                holder.flgImage.visibility = View.VISIBLE
            }

            else ->{
                holder.textV.text = list[position]
                holder.textV.visibility = View.VISIBLE
                holder.flgImage.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. With no listener set, the tap does nothing.
            listener?.onlangClick(list.get(position))
        }

    }


    fun setItemList(langlist: ArrayList<String>) {
        list.clear()
        list.addAll(langlist)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textV = view.findViewById<TextView>(R.id.text)
        val flgImage = view.findViewById<ImageView>(R.id.flg)
    }

    interface onClickListener {
        fun onlangClick(model: String)
    }
}
