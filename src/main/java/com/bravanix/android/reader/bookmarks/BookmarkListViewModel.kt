/*
 * Plugs bookmark reads and bookmark-id deletes from PDFRepository into the shared list view model,
 * so load and delete act on the bookmark table.
 */
package com.bravanix.android.reader.bookmarks

import com.bravanix.android.reader.ReaderListViewModel
import com.bravanix.android.reader.repository.PDFRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BookmarkListViewModel @Inject constructor(pdfRepository: PDFRepository) :
    ReaderListViewModel(pdfRepository::bookmarks, pdfRepository::deleteBookmarks)
