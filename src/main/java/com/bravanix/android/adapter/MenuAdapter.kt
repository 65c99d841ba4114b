/*
 * Drawer menu list where each row shows a MenuItem's title and icon, and the row at index is
 * highlighted. index starts at 0, so the first row is highlighted before any tap; a tap moves
 * index, rebinds every row and only then calls the listener with the item. The arrow is mirrored
 * when the language stored in UserSession is Arabic.
 */
package com.bravanix.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.bravanix.android.R
import com.bravanix.android.model.local.MenuItem
import com.bravanix.android.utils.LanguageShort
import com.bravanix.android.utils.UserSession

import java.util.ArrayList

class MenuAdapter(val context: Context) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    private var index = 0
    private var list = ArrayList<MenuItem>()
    /**
     * Optional; without a listener a tap still moves the highlight.
     */
    private var clickListener: onClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.drawer_item_row, parent, false)
        )
    }


    fun setOnItemClickListener(clickListener: MenuAdapter.onClickListener?) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list.get(position)
        holder.itemView.setOnClickListener {
            index = position
            notifyDataSetChanged()
            clickListener?.onItemClickListener(item)

        }


        // Selected row gets the highlight shape and white text, icon and arrow; other rows are
        // reset to a white background and black tints, because views are reused.
        if (index == position) {
            holder.containerLayout.setBackgroundResource(R.drawable.drawer_item_shape)
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            holder.arrow.setColorFilter(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.containerLayout.setBackgroundResource(R.color.white)
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
            holder.arrow.setColorFilter(ContextCompat.getColor(context, R.color.black))
        }


        holder.name.text = item.title
        holder.icon.setImageResource(item.icon)

        val lan = UserSession.getLang(context)

        // Mirror the arrow for the right-to-left Arabic layout
        if(lan==LanguageShort("العربية").title()) holder.arrow.rotation = 180f
        else holder.arrow.rotation= 0f

    }

    /**
     * Loads the drawable for resource id image, wraps it with DrawableCompat and tints it with
     * color, which is a resolved color int, not a resource id; the !! throws if the resource
     * cannot be loaded.
     */
    fun changeColorOfImage(image: Int, color: Int): Drawable {
        val resultDrawable = AppCompatResources.getDrawable(context, image)!!
        val wrappedDrawable = DrawableCompat.wrap(resultDrawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val icon: ImageView = view.findViewById(R.id.icon)
        /**
         * The arrow view is looked up by the id error in drawer_item_row.
         */
        val arrow: ImageView = view.findViewById(R.id.error)
        val containerLayout: ConstraintLayout = view.findViewById(R.id.containerLayout)
    }

    /**
     * Copies the items into the adapter's own list; index is kept, so the same position stays
     * highlighted in the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItemList(itemList: ArrayList<MenuItem>) {
        list.clear()
        list.addAll(itemList)
        notifyDataSetChanged()
    }

    interface onClickListener {
        fun onItemClickListener(model: MenuItem)
    }
}
