package com.bravanix.android.reader.comments

import androidx.lifecycle.ViewModel
import com.bravanix.android.reader.repository.PDFRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommentsListViewModel @Inject constructor(private val pdfRepository: PDFRepository) : ViewModel()
