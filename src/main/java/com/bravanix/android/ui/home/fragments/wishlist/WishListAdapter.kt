/*
 * Shows wishlist products in a `RecyclerView`. Each row gets the product image through Glide with
 * a placeholder, the name, the first author and a heart icon chosen by `is_wish_listed`. Taps on
 * the row and on the heart go to a `clickListener` registered through `navigator`. The header is
 * shown only on the first row and the footer divider is hidden on the last. `setItemList`,
 * `removeItem` and `removeAll` change the list, and each calls `notifyDataSetChanged` so every row
 * rebinds.
 */
package com.bravanix.android.ui.home.fragments.wishlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bravanix.android.R
import com.bravanix.android.model.remote.Product

class WishListAdapter(
    var context: Context
) : RecyclerView.Adapter<WishListAdapter.ViewHolder>() {
    var list: ArrayList<Product> = ArrayList<Product>()
    /**
     * This stays null until `navigator` is called. Taps before then are ignored through the safe
     * calls.
     */
    var listener: clickListener?=null
    fun navigator(listener: clickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.wishlist_adapter_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: Product = list[position]
        // Center crop is applied and the placeholder shows while the image loads, followed by a
        // cross-fade.
        if (!model.product_image.isNullOrEmpty()) {
            val requestOptions: RequestOptions =
                RequestOptions()
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
            Glide.with(context)
                .load(model.product_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(holder.book)
        } else {
            // Clearing cancels any pending load on a recycled holder, so an image from an earlier
            // row cannot arrive here later.
            Glide.with(context).clear(holder.book)
            holder.book.setImageResource(R.drawable.placeholder)
        }
        holder.product_name.setText(model.name)
        // Only the first author is shown, and the text is cleared when the list is null or empty.
        if ((model.author?.size ?: 0) > 0) holder.auther.setText(model.author?.get(0)) else holder.auther.text = ""
        if (model.is_wish_listed == true) holder.heartImg.setImageResource(R.drawable.heart_accent) else holder.heartImg.setImageResource(
            R.drawable.heart
        )
        // The position is captured at bind time and passed to `onRemoveClick` unchanged.
        holder.heartImg.setOnClickListener( { v -> listener?.onRemoveClick(position, model) })
        holder.itemView.setOnClickListener( { v -> listener?.onItemClick(model) })
        // With three items, only row 0 shows the header and only row 2 hides the footer.
        if (position == 0) {
            holder.header_title.visibility = View.VISIBLE
        } else {
            holder.header_title.visibility = View.GONE
        }
        if (position == list.size - 1) {
            holder.view_footer.visibility = View.GONE
        } else {
            holder.view_footer.visibility = View.VISIBLE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header_title: TextView = view.findViewById(R.id.header_title)
        val view_footer: View = view.findViewById(R.id.view_footer)
        val book: ImageView = view.findViewById(R.id.book)
        val product_name: TextView = view.findViewById(R.id.product_name)
        val auther: TextView = view.findViewById(R.id.auther)
        val heartImg: ImageView = view.findViewById(R.id.imageView7)
    }

    /**
     * This appends to the current items rather than replacing them. Call `removeAll` first to
     * replace the list.
     */
    fun setItemList(itemList: ArrayList<Product>) {
        list.addAll(itemList)
        notifyDataSetChanged()
    }

    fun removeItem(model: Product) {
        // `indexOf` matches by `equals` and only the first match is removed. When nothing matches,
        // the list and the view stay unchanged.
        val index = list.indexOf(model)
        if (index != -1) {
            list.removeAt(index)
            // A full refresh rebinds every row, so the header, the footer and the captured click
            // positions all match the shortened list.
            notifyDataSetChanged()
        }
    }
    fun removeAll() {
        list.clear()
        notifyDataSetChanged()
    }

    interface clickListener {
        fun onItemClick(model: Product)
        fun onRemoveClick(position: Int, model: Product)
    }
}
