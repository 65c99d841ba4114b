package com.bravanix.android.reader

import androidx.lifecycle.ViewModel
import com.bravanix.android.reader.repository.PDFRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PdfReaderViewModel @Inject constructor(private val pdfRepository: PDFRepository) : ViewModel()
