/*
 * Generic RecyclerView adapter that takes its row layout and row contents from the inflate and
 * bind lambdas, and layers tap and long-press handling on a shared selected set. Replacing items
 * clears that set, and each toggle rebinds every row so the ivSelected marks follow the selection.
 */
package com.bravanix.android.reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravanix.android.R

// Rows of the reader's lists. A tap opens a row; with onSelect, a long press starts selecting rows
// (ivSelected shows the selected ones) and taps then select and unselect.
class ReaderListAdapter<T, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val bind: (B, T) -> Unit,
    private val onOpen: (T) -> Unit,
    private val onSelect: ((Set<T>) -> Unit)? = null
) : RecyclerView.Adapter<ReaderListAdapter.Holder<B>>() {

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    /**
     * Membership follows T's equals and hashCode. Without onSelect this set can never fill, so
     * taps always open.
     */
    val selected = mutableSetOf<T>()

    var items: List<T> = emptyList()
        set(value) {
            field = value
            selected.clear()
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) {
        val item = items[position]
        val root = holder.binding.root
        bind(holder.binding, item)
        root.findViewById<View>(R.id.ivSelected)?.isVisible = item in selected
        root.setOnClickListener { if (selected.isEmpty()) onOpen(item) else toggle(item) }
        // Returning false when onSelect is null leaves the long press unconsumed, so no selection
        // starts.
        root.setOnLongClickListener { onSelect != null && toggle(item) }
    }

    private fun toggle(item: T): Boolean {
        // remove returns false when the item was absent, which is the cue to add it instead.
        if (!selected.remove(item)) selected += item
        notifyDataSetChanged()
        onSelect?.invoke(selected)
        return true
    }
}
