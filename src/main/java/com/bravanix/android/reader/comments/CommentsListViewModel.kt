/*
 * Plugs note reads, which the repository sorts, and annotation-id deletes into the shared list
 * view model for the notes screen.
 */
package com.bravanix.android.reader.comments

import com.bravanix.android.reader.ReaderListViewModel
import com.bravanix.android.reader.repository.PDFRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommentsListViewModel @Inject constructor(pdfRepository: PDFRepository) :
    ReaderListViewModel(pdfRepository::comments, pdfRepository::deleteAnnotations)
