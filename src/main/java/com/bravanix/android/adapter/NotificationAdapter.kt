/*
 * Shows a list of Notification records in a RecyclerView. onCreateViewHolder inflates one row
 * layout, ViewHolder looks up its image and two text views once per row, and onBindViewHolder
 * fills them from the item at the bound position. The adapter keeps the caller's ArrayList by
 * reference, so the row count and content follow that list.
 */
package com.bravanix.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravanix.android.R
import com.bravanix.android.model.remote.Notification

class NotificationAdapter(val context: Context,private val notificationArray: ArrayList<Notification>): RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.notification_adpter_layout,
                parent, false)
        )
    }

    override fun getItemCount(): Int {
    return notificationArray.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide shows the placeholder drawable until the image loads, and the same call replaces
        // any image left over in a recycled row.
        Glide.with(context)
            .load(notificationArray[position].image)
            .placeholder(R.drawable.placeholder)
            .into(holder.bookImage);
        holder.productName.text = notificationArray[position].title
        holder.type.text = notificationArray[position].type
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bookImage: ImageView = view.findViewById(R.id.book)
        val productName: TextView = view.findViewById(R.id.product_name)
        val type: TextView = view.findViewById(R.id.type)
    }
}
