/*
 * RecyclerView adapter that shows Products as books standing on alternating shelves. Items are
 * appended with setItemList and removed with clearList, and both refresh the whole list. Each bind
 * loads the cover with Glide and fills in the first author and the price or free label. Taps on
 * the row or its button go to the listener set through navigator.
 */
package com.bravanix.android.ui.home.fragments.discover

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bravanix.android.R
import com.bravanix.android.model.remote.Product

import java.math.BigDecimal
import java.math.RoundingMode

class DiscoverAdpter(context: Context) :
    RecyclerView.Adapter<DiscoverAdpter.ViewHolder>() {
    /**
     * Changed only by setItemList and clearList, each of which calls notifyDataSetChanged.
     */
    private val list: ArrayList<Product> = ArrayList()
    var listener: clickListener? = null
    var context: Context = context

    interface clickListener {
        fun onItemClick(model: Product)
    }

    fun navigator(listener: clickListener) {

        this.listener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shelfImage: ImageView = view.findViewById(R.id.shelf)
        val book: ImageView = view.findViewById(R.id.book)
        val shadow: ImageView = view.findViewById(R.id.shadow)
        val product_name: TextView = view.findViewById(R.id.product_name)
        val auther: TextView = view.findViewById(R.id.auther)
        val btn: Button = view.findViewById(R.id.btn)
        val shadow_layout: RelativeLayout = view.findViewById(R.id.shadow_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.adapter_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val items = list[position]
        // Shelves alternate by position: 0 is left, 1 is right, 2 is left again.
        if (isOdd(position)){
            holder.shelfImage.setImageResource(R.drawable.right_shelf)
        }else{
            holder.shelfImage.setImageResource(R.drawable.left_shelf)
        }
        if (!items.product_image.isNullOrEmpty()) {
            val options = RequestOptions()
                .placeholder(R.drawable.placeholder)
                .centerCrop()
            Glide.with(context)
                .load(items.product_image)
                .transition(
                    DrawableTransitionOptions.withCrossFade()
                )
                .apply(options)
                .into(holder.book)

        } else {
            // Clearing cancels any load still pending from an earlier item bound to this recycled
            // holder, so it can't overwrite the placeholder.
            Glide.with(context).clear(holder.book)
            holder.book.setImageResource(R.drawable.placeholder)
        }
        holder.product_name.text = items.name
        // Only the first author is shown; with no authors the text is cleared.
        if ((items.author?.size ?: 0) > 0) {
            holder.auther.text = items.author!![0]
        } else {
            holder.auther.text = ""
        }
        if (items.is_free) {
            holder.btn.text = context.getText(R.string.free)
        } else {
            // A null price counts as 0.0, and the value is shown with two decimals, rounded
            // half-even. Currency "$" and price 0.125 give "$0.12"; price 2.5 gives "$2.50".
            holder.btn.text = items.currency+ BigDecimal(items.price?:0.0).setScale(
                2,
                RoundingMode.HALF_EVEN
            )
        }
        holder.itemView.setOnClickListener {
            // Entries without a name are blanks and don't react to taps; this matches the hiding
            // below.
            if (!items.name.isNullOrEmpty() && listener != null) {
                listener!!.onItemClick(items)
            }
        }
        holder.btn.setOnClickListener {
            if (!items.name.isNullOrEmpty() && listener != null) {
                listener!!.onItemClick(items)
            }
        }
        // Both branches set visibility because holders are recycled. INVISIBLE keeps the layout
        // space, so the shelf image, which is never hidden, still lines up.
        if (items.name.isNullOrEmpty()) {
            holder.book.visibility = View.INVISIBLE
            holder.shadow.visibility = View.INVISIBLE
            holder.product_name.visibility = View.INVISIBLE
            holder.auther.visibility = View.INVISIBLE
            holder.btn.visibility=View.INVISIBLE
        } else {
            holder.book.visibility = View.VISIBLE
            holder.shadow.visibility = View.VISIBLE
            holder.product_name.visibility = View.VISIBLE
            holder.auther.visibility = View.VISIBLE
            holder.btn.visibility=View.VISIBLE
        }
    }

    fun setItemList(itemList: ArrayList<Product>) {
        // Appends rather than replaces; call clearList first to show a fresh set.
        list.addAll(itemList)
        notifyDataSetChanged()
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Tests the lowest bit, so odd negative values also return true.
     */
    fun isOdd(value: Int) = value and 0x01 != 0
}
