/*
 * Shared setup for the three list screens. It builds a ReaderListAdapter whose rows show a 1-based
 * page and a date, adds the screen's own bind, and feeds the adapter from the observed
 * ResponseState. Deletion runs on the ids of the selected rows. The fresh list that arrives as
 * Success then replaces the items, which also clears the selection.
 */
package com.bravanix.android.reader

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravanix.android.R
import com.bravanix.android.reader.repository.ResponseState
import com.bravanix.android.reader.viewer.model.ListItemModel
import java.text.DateFormat
import java.util.Date

/**
 * Wires a bookmark, highlight or note list screen (btBack, btDelete, tvError under [root]): a tapped
 * row returns its "page" to the reader, selected rows are deleted with [delete].
 */
fun <T : ListItemModel, B : ViewBinding> AppCompatActivity.showReaderList(
    root: View,
    list: RecyclerView,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    state: LiveData<ResponseState>,
    delete: (List<Long>) -> Unit,
    bind: (B, T) -> Unit = { _, _ -> }
) {
    val tvError = root.findViewById<TextView>(R.id.tvError)!!
    val btDelete = root.findViewById<View>(R.id.btDelete)!!
    // Common columns are filled before the caller's bind, and the row layout must contain tvPage
    // and tvUpdatedAt; a stored page of 0 is passed to the page string as 1.
    val adapter = ReaderListAdapter(inflate, { b, item: T ->
        b.root.findViewById<TextView>(R.id.tvPage)!!.text = getString(R.string.page, item.page + 1)
        b.root.findViewById<TextView>(R.id.tvUpdatedAt)!!.text =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(item.updatedAt))
        bind(b, item)
    }, {
        // The extra carries the stored page unchanged, without the +1 used for display.
        setResult(AppCompatActivity.RESULT_OK, Intent().putExtra("page", it.page))
        finish()
    }, { btDelete.isVisible = it.isNotEmpty() })
    list.adapter = adapter
    btDelete.isVisible = false
    btDelete.setOnClickListener {
        delete(adapter.selected.map { it.id })
        btDelete.isVisible = false
    }
    root.findViewById<View>(R.id.btBack)!!.setOnClickListener { finish() }
    state.observe(this) { s ->
        @Suppress("UNCHECKED_CAST")
        if (s is ResponseState.Success<*>) adapter.items = s.data as List<T>
        tvError.text = (s as? ResponseState.Failed)?.message ?: getString(R.string.you_don_t_have_any_pdf_notes_yet)
        // Loading and ValidationError hide tvError and leave the previous rows on screen.
        tvError.isVisible = s is ResponseState.Failed || (s is ResponseState.Success<*> && adapter.items.isEmpty())
    }
}
