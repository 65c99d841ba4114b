/*
 * Plugs highlight reads and annotation-id deletes from PDFRepository into the shared list view
 * model for the highlights screen.
 */
package com.bravanix.android.reader.highlight

import com.bravanix.android.reader.ReaderListViewModel
import com.bravanix.android.reader.repository.PDFRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HighlightListViewModel @Inject constructor(pdfRepository: PDFRepository) :
    ReaderListViewModel(pdfRepository::highlights, pdfRepository::deleteAnnotations)
