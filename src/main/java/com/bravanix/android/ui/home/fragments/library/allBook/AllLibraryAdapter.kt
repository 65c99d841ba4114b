/*
 * Shows a list of products as a bookshelf in a RecyclerView, one book per row. Callers load data
 * through setItemList, which replaces the whole list and redraws it. Each bind picks a left or
 * right shelf image from the position and the app language, and loads the cover with Glide. It
 * hides a row's book when the product has no name and hides the download indicator once the book's
 * first file exists on disk. Row clicks go to whatever listener was last set through navigator.
 */
package com.bravanix.android.ui.home.fragments.library.allBook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bravanix.android.R
import com.bravanix.android.model.remote.Product
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill

class AllLibraryAdapter(var context: Context) :
    RecyclerView.Adapter<AllLibraryAdapter.ViewHolder>() {
    var listener: clickListener? = null

    /**
     * Changes only through setItemList, which copies the caller's entries in, so later edits to
     * the caller's list don't show until it is called again.
     */
    private var list: ArrayList<Product> = ArrayList()

    interface clickListener {
        fun onItemClick(model: Product)
    }

    fun navigator(listener: clickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.library_adapter_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = list[holder.adapterPosition]

        // Shelf sides are mirrored for the right-to-left Arabic layout
        if (UserSession.getLang(context) == "AR") {
            // Outside Arabic, position 0 gets left_shelf and position 3 gets right_shelf, so shelf
            // sides alternate down the list.
            if (isOdd(position)) {
                holder.shelfImage.setImageResource(R.drawable.left_shelf)
            } else {
                holder.shelfImage.setImageResource(R.drawable.right_shelf)
            }
        } else {
            if (isOdd(position)) {
                holder.shelfImage.setImageResource(R.drawable.right_shelf)
            } else {
                holder.shelfImage.setImageResource(R.drawable.left_shelf)
            }
        }
        if (!product.product_image.isNullOrEmpty()) {
            val options = RequestOptions()
                .placeholder(R.drawable.placeholder)
                .centerCrop()

            Glide.with(context)
                .load(product.product_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(holder.book)
        } else {
            // A recycled row drops the earlier book's cover and any load still on its way.
            Glide.with(context).clear(holder.book)
            holder.book.setImageResource(R.drawable.placeholder)
        }
        holder.product_name.text = product.name

        // Only the first author is shown; a book without one shows none.
        if (product.author!!.size > 0) {
            holder.auther.text = product.author!![0]
        } else {
            holder.auther.text = ""
        }

        // INVISIBLE rather than GONE keeps the row's size and its shelf image, so a nameless entry
        // still shows as an empty shelf slot.
        if (product.name.isNullOrEmpty()) {
            holder.book.visibility = View.INVISIBLE
            holder.shadow.visibility = View.INVISIBLE
            holder.auther.visibility = View.INVISIBLE
            holder.product_name.visibility = View.INVISIBLE
            holder.download_layout.visibility = View.INVISIBLE
        } else {
            holder.book.visibility = View.VISIBLE
            holder.shadow.visibility = View.VISIBLE
            holder.product_name.visibility = View.VISIBLE
            holder.auther.visibility = View.VISIBLE
            holder.download_layout.visibility = View.VISIBLE
        }

        // Hide the download indicator when the book file is already stored locally
        if (product.files != null && product.files!!.isNotEmpty()) {
            // A first file with id 12 and type pdf gives "/12.pdf", checked at filesDir plus
            // Utill.directeryName plus that name.
            val fileName =
                "/" + product.files!![0].id + "." + product.files!![0].type
            val file = java.io.File(context.filesDir, Utill.directeryName + fileName)
            if (file.exists()) {
                holder.download_layout?.visibility = View.GONE
            } else {
                holder.download_layout?.visibility = View.VISIBLE
            }
        }

        // The listener is read at click time, so one set after binding still gets clicks, and with
        // none set a click does nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(product)
        }
    }

    fun setItemList(itemList: ArrayList<Product>) {
        list.clear()
        list.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Redraws every row so each file-exists check runs again, for example after a book's file has
     * been stored.
     */
    fun hideViewofDownload() {
        notifyDataSetChanged()
    }

    fun isOdd(value: Int): Boolean {
        // Tests the lowest bit, so 5 (binary 101) is odd and 4 is even.
        return if ((value and 0x1) != 0) true else false
    }

    /**
     * Looks up the row's views once when the holder is created, so binding doesn't search the
     * layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shelfImage: ImageView = view.findViewById(R.id.shelf)
        val book: ImageView = view.findViewById(R.id.book)
        val shadow: ImageView = view.findViewById(R.id.shadow)
        val product_name: TextView = view.findViewById(R.id.product_name)
        val auther: TextView = view.findViewById(R.id.auther)
        val download_layout: RelativeLayout = view.findViewById(R.id.download_layout)
    }
}
