package com.bravanix.android.reader.bookmarks

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookmarkListActivity : Hilt_BookmarkListActivity() {

    private val viewModel: BookmarkListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
