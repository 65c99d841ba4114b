/*
 * Shows up to four products as books on shelves in a RecyclerView, loading covers with Glide and
 * showing a download indicator while a product's first file is absent from app storage.
 * setItemList replaces the backing list and redraws. onBindViewHolder derives each row's shelf
 * side from position parity and language, then its cover, author, visibility and indicator. Taps
 * on named items go to the listener registered through navigator. hideViewofDownload only forces a
 * rebind, so the file-existence check runs again.
 */
package com.bravanix.android.ui.home.fragments.library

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

import java.io.File

class LibraryAdapter(var context: Context) :
    RecyclerView.Adapter<LibraryAdapter.ViewHolder>() {
    /**
     * Null until navigator is called; taps are ignored while it stays null.
     */
    var listener: clickListener? = null
    /**
     * Overwritten on every bind, so it refers to whichever holder was bound last.
     */
    var viewholder: ViewHolder? = null
    fun navigator(listener: clickListener) {
        this.listener = listener
    }

    var size = 4

    /**
     * Only setItemList changes this list, copying the caller's items into it.
     */
    private val list = ArrayList<Product>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.library_adapter_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Caps the row count at four: a list of 6 shows positions 0 to 3, and a list of 3 shows all 3.
     */
    override fun getItemCount(): Int {

        if (list.size <= 4)
            return list.size
        else
            return 4
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        viewholder = holder
        val product = list[position]
        // Shelf sides are mirrored for right-to-left (Arabic) layout
        if (UserSession.getLang(context) == "AR") {

            // Position 0 gets right_shelf in Arabic and left_shelf otherwise, and position 1 the
            // reverse, so neighbouring rows alternate sides.
            if (isOdd(position))
                holder.shelfImage.setImageResource(R.drawable.left_shelf)
            else
                holder.shelfImage.setImageResource(R.drawable.right_shelf)


        } else {
            if (isOdd(position))
                holder.shelfImage.setImageResource(R.drawable.right_shelf)
            else
                holder.shelfImage.setImageResource(R.drawable.left_shelf)
        }

        if (!product.product_image.isNullOrEmpty()) {
            val requestOptions = RequestOptions().placeholder(R.drawable.placeholder).centerCrop()
            Glide.with(context)
                .load(product.product_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(holder.book)
        } else {
            // Clears any pending Glide request on the recycled view, so an earlier row's cover
            // can't load into it later.
            Glide.with(context).clear(holder.book)
            holder.book.setImageResource(R.drawable.placeholder)
        }

        holder.product_name.text = product.name

        // Shows only the first author; a null or empty author list gives blank text.
        if ((product.author?.size ?: 0) > 0)
            holder.auther.text = product.author?.get(0)
        else
            holder.auther.text = ""

        // A product with no name becomes an empty shelf slot: content views are INVISIBLE so the
        // slot keeps its space, the shelf image stays, and taps are ignored.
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

        // Hide the download indicator when the first file is already stored locally
        if (!product.files.isNullOrEmpty()) {
            // For id 12 and type pdf this builds "/12.pdf", looked up under filesDir inside
            // Utill.directeryName. With no files, the indicator keeps the visibility set above.
            val name = "/${product.files?.get(0)?.id}.${product.files?.get(0)?.type}"
            if (File(context.filesDir, Utill.directeryName + name).exists()) {
                holder.download_layout?.visibility = View.GONE
            }else{
                holder.download_layout?.visibility = View.VISIBLE
            }

        }
        // The listener is set again on each bind and captures this position's product.
        holder.itemView.setOnClickListener {

            if (!product.name.isNullOrEmpty()) {
                if (listener != null) listener!!.onItemClick(product)
            }
        }

    }

    fun isOdd(value: Int):Boolean {
        // Tests the lowest bit: 3 gives true and 4 gives false.
        return value and 1 != 0
    }
    /**
     * Clears before adding, so no rows from the previous list remain; every visible row is then
     * redrawn.
     */
    fun setItemList(itemList: ArrayList<Product>) {
        list.clear()
        list.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows so the stored-file check runs again, for example after a download finishes.
     */
    fun hideViewofDownload(){
        notifyDataSetChanged()
    }

    interface clickListener {
        fun onItemClick(model: Product)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shelfImage = view.findViewById<ImageView>(R.id.shelf)
        val book = view.findViewById<ImageView>(R.id.book)
        val shadow = view.findViewById<ImageView>(R.id.shadow)
        val product_name = view.findViewById<TextView>(R.id.product_name)
        val auther = view.findViewById<TextView>(R.id.auther)
        val download_layout = view.findViewById<RelativeLayout>(R.id.download_layout)

    }


}
