/*
 * Turns PdfDao calls into suspend functions by running each on Dispatchers.IO, and wraps new and
 * listed annotations in PdfAnnotationModel for the reader. Note writes check the text first, so a
 * blank note throws ValidationErrorException with EMPTY_NOTE before anything is stored.
 */
package com.bravanix.android.reader.repository

import com.bravanix.android.reader.room.PdfDao
import com.bravanix.android.reader.viewer.CalculateNotePositionComparator
import com.bravanix.android.reader.viewer.model.CommentModel
import com.bravanix.android.reader.viewer.model.Coordinates
import com.bravanix.android.reader.viewer.model.HighlightModel
import com.bravanix.android.reader.viewer.model.PdfAnnotationModel
import com.bravanix.android.utils.ValidationErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Bookmarks, highlights and notes of a book (key), read and written on the IO dispatcher.
class PDFRepository(private val pdfDao: PdfDao) {

    /**
     * Suspends the caller while block runs on an IO thread and returns block's value.
     */
    private suspend fun <T> io(block: () -> T) = withContext(Dispatchers.IO) { block() }

    suspend fun bookmarks(key: String) = io { pdfDao.bookmarks(key) }

    suspend fun isBookmarked(key: String, page: Int) = io { pdfDao.isBookmarked(key, page) }

    suspend fun setBookmark(key: String, page: Int, on: Boolean) =
        io { if (on) pdfDao.addBookmark(key, page, System.currentTimeMillis()) else pdfDao.deleteBookmark(key, page) }

    suspend fun deleteBookmarks(ids: List<Long>) = io { pdfDao.deleteBookmarks(ids) }

    suspend fun highlights(key: String) = io { pdfDao.highlights(key) }

    /**
     * Only this list is sorted, using CalculateNotePositionComparator; annotations below keeps the
     * dao's order.
     */
    suspend fun comments(key: String) = io { pdfDao.comments(key).sortedWith(CalculateNotePositionComparator()) }

    /**
     * Highlights come first, then notes, and each is wrapped with its own page.
     */
    suspend fun annotations(key: String) =
        io { (pdfDao.highlights(key) + pdfDao.comments(key)).map { PdfAnnotationModel(it.page, it) } }

    suspend fun addHighlight(key: String, page: Int, snippet: String, c: Coordinates) = io {
        // One timestamp serves both the stored row and the returned model so they match; the id is
        // the one the insert returns.
        val now = System.currentTimeMillis()
        PdfAnnotationModel(page, HighlightModel(pdfDao.insertAnnotation(key, page, snippet, null, c, now), page, snippet, c, now))
    }

    suspend fun addComment(key: String, page: Int, snippet: String, text: String, c: Coordinates) = io {
        checkNote(text)
        val now = System.currentTimeMillis()
        PdfAnnotationModel(page, CommentModel(pdfDao.insertAnnotation(key, page, snippet, text, c, now), page, snippet, text, c, now))
    }

    suspend fun updateComment(comment: CommentModel, text: String) = io {
        checkNote(text)
        // The model's updatedAt is set before the write, and its text only after the update call
        // returns.
        comment.updatedAt = System.currentTimeMillis()
        pdfDao.updateNote(comment.id, text, comment.updatedAt)
        comment.text = text
    }

    suspend fun deleteAnnotations(ids: List<Long>) = io { pdfDao.deleteAnnotations(ids) }

    private fun checkNote(text: String) {
        // isBlank also rejects text made only of spaces or line breaks.
        if (text.isBlank()) throw ValidationErrorException(EMPTY_NOTE, "A note needs some text")
    }

    companion object {
        const val EMPTY_NOTE = 1
    }
}
