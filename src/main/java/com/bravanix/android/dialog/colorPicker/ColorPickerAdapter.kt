/*
 * Lists colour swatches given as strings. Each row is painted with its parsed colour, shows a tick
 * when its 1-based position matches Utill.color, and hands its string to the listener on click.
 * The list is read by index only and is never changed here.
 */
package com.bravanix.android.dialog.colorPicker

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravanix.android.databinding.ColoPickerAdapterLayoutBinding
import com.bravanix.android.utils.Utill

class ColorPickerAdapter(val context: Context, private val list: ArrayList<String>) :
    RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {
    private var listener: clickListener? = null

    interface clickListener {
        fun onItemClick(model: String)
    }

    fun setListener(listener: clickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ColoPickerAdapterLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hex = list[position]
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would stop binding.
        holder.binding.mainLayout.setBackgroundColor(Color.parseColor(hex))
        // Swatch n (from 1) is theme colour "n", the first one also being the default.
        holder.binding.tick.visibility = if (Utill.color == "${position + 1}") View.VISIBLE else View.GONE
        holder.binding.mainLayout.setOnClickListener { listener?.onItemClick(hex) }
    }

    class ViewHolder(val binding: ColoPickerAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
