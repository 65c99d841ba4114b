package com.bravanix.android.reader.bookmarks

import androidx.lifecycle.ViewModel
import com.bravanix.android.reader.repository.PDFRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BookmarkListViewModel @Inject constructor(private val pdfRepository: PDFRepository) : ViewModel()
