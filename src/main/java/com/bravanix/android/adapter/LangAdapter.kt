/*
 * Lists LangModel entries with a flag and a name, and styles one row as selected. index holds the
 * selected position: a tap notifies the listener, sets index and rebinds every row. Each bind also
 * moves index to the row whose LanguageShort(name).title() equals the language in UserSession, so
 * rebinding can bring the highlight back to that row. Items are copied in through setItemList or
 * the itemList setter.
 */
package com.bravanix.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bravanix.android.R
import com.bravanix.android.model.LangModel
import com.bravanix.android.utils.LanguageShort
import com.bravanix.android.utils.UserSession

import java.util.ArrayList

class LangAdapter(val context: Context) : RecyclerView.Adapter<LangAdapter.ViewHolder>() {
    private var list = ArrayList<LangModel>()
    private var index=-1
    private var listener: onClickListener? = null
    var itemList: ArrayList<LangModel> get() = list
        @JvmName("itemList") set(value) = setItemList(value)
    var onclickListiner: onClickListener? get() = listener
        /**
         * Same effect as setOnclickListiner; with a null listener a tap only moves the highlight.
         */
        @JvmName("onclickListiner") set(value) { listener = value }

    fun setOnclickListiner(clickListener:onClickListener){
        listener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.lang_adapter_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list.get(position)
        holder.itemView.setOnClickListener {
            listener?.onItemClick(model)
            index=position
            notifyDataSetChanged()
        }

     val selectedLocale = UserSession.getLang(context)
        // Runs on every bind, so the stored language can take index back from a tapped row once
        // its own row is rebound.
        if(selectedLocale == LanguageShort(model.name).title())index = position

        holder.flag_image.setImageResource(model.image)
        holder.title.text = model.name

        // Selected row gets the highlight shape, a visible tick and a white semibold title; other
        // rows reset all three to no background, no tick and black regular text.
        if (index == position) {
            holder.main_layout.background = ActivityCompat.getDrawable(context, R.drawable.drawer_item_shape)
            holder.tick.visibility= View.VISIBLE
            holder.title.setTextColor(ActivityCompat.getColor(context, R.color.white))
            val typeface = ResourcesCompat.getFont(context, R.font.montserrat_semibold)
            holder.title.setTypeface(typeface)

        } else {
            holder.main_layout.background = null
            holder.tick.visibility= View.GONE
            holder.title.setTextColor(ActivityCompat.getColor(context, R.color.black))
            val typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)
            holder.title.setTypeface(typeface)
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title = view.findViewById<TextView>(R.id.title)!!
        var flag_image = view.findViewById<ImageView>(R.id.flag_image)!!
        var main_layout = view.findViewById<RelativeLayout>(R.id.main_layout)!!
        var tick = view.findViewById<ImageView>(R.id.tick)!!
    }

    /**
     * Clears before copying, so the adapter never shares the caller's list; index is left as it
     * was.
     */
    fun setItemList(langlist: ArrayList<LangModel>) {
        list.clear()
        list.addAll(langlist)
        notifyDataSetChanged()

    }

   public interface onClickListener {
        fun onItemClick(model: LangModel)
    }

}
