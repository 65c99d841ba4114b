/*
 * Backs the PDF reader screen: it reads a book's annotations and bookmark state, toggles
 * bookmarks, and saves or deletes highlights and notes through PDFRepository. Reads are suspend
 * pass-throughs that the caller awaits. Bookmark and delete writes are launched in viewModelScope
 * and return no result, while highlight and note saves report through saveState.
 */
package com.bravanix.android.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravanix.android.reader.repository.PDFRepository
import com.bravanix.android.reader.repository.ResponseState
import com.bravanix.android.reader.viewer.model.Coordinates
import com.bravanix.android.reader.viewer.model.PdfAnnotationModel
import com.bravanix.android.utils.OperationsStateHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PdfReaderViewModel @Inject constructor(private val pdfRepository: PDFRepository) : ViewModel() {

    /** Saves of highlights and notes; Success carries the PdfAnnotationModel. */
    val saveState = OperationsStateHandler(viewModelScope)

    suspend fun annotations(key: String) = pdfRepository.annotations(key)

    suspend fun isBookmarked(key: String, page: Int) = pdfRepository.isBookmarked(key, page)

    /**
     * The returned Job is the only handle the caller gets; on decides whether the page is added or
     * removed.
     */
    fun setBookmark(key: String, page: Int, on: Boolean) = viewModelScope.launch { pdfRepository.setBookmark(key, page, on) }

    fun addHighlight(key: String, page: Int, snippet: String, c: Coordinates) =
        saveState.load { ResponseState.Success(pdfRepository.addHighlight(key, page, snippet, c)) }

    /** Adds a note, or changes the text of [note]. */
    fun saveNote(key: String, page: Int, snippet: String, c: Coordinates, text: String, note: PdfAnnotationModel?) = saveState.load {
        // With an existing note, also hands back that same model after its text is updated; with
        // none, addComment builds a new one, so either branch yields a PdfAnnotationModel.
        ResponseState.Success(note?.also { pdfRepository.updateComment(it.asNote()!!, text) }
            ?: pdfRepository.addComment(key, page, snippet, text, c))
    }

    fun deleteNote(note: PdfAnnotationModel) = viewModelScope.launch { pdfRepository.deleteAnnotations(listOf(note.asNote()!!.id)) }
}
