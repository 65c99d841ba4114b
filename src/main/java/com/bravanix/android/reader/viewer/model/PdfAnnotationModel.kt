package com.bravanix.android.reader.viewer.model

import android.graphics.RectF

// A highlight or a note drawn on its page; charDrawSegments are its line boxes in page points.
class PdfAnnotationModel(val paginationPageIndex: Int, private val data: ListItemModel) {

    enum class Type { Note, Highlight }

    val type = if (data is CommentModel) Type.Note else Type.Highlight

    var charDrawSegments: List<RectF> = emptyList()

    fun asNote() = data as? CommentModel

    fun asHighlight() = data as? HighlightModel
}
