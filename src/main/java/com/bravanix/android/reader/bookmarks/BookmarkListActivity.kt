/*
 * Shows the bookmarks of the book named by the "key" extra through the shared list screen setup; a
 * missing extra becomes an empty key.
 */
package com.bravanix.android.reader.bookmarks

import android.os.Bundle
import androidx.activity.viewModels
import com.bravanix.android.databinding.ActivityBookmarkListBinding
import com.bravanix.android.databinding.AdapterBookmarkListBinding
import com.bravanix.android.reader.showReaderList
import com.bravanix.android.reader.viewer.model.BookmarkModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookmarkListActivity : Hilt_BookmarkListActivity() {

    private val viewModel: BookmarkListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBookmarkListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Type arguments are given explicitly because the default no-op bind offers nothing to
        // infer T from.
        showReaderList<BookmarkModel, AdapterBookmarkListBinding>(
            binding.root, binding.rvBookmarks, AdapterBookmarkListBinding::inflate, viewModel.state.state, viewModel::delete
        )
        viewModel.load(intent.getStringExtra("key").orEmpty())
    }
}
