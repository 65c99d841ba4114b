package com.bravanix.android.reader.viewer

import com.bravanix.android.reader.viewer.model.CommentModel

// Sorts notes by id in descending order.
internal class CalculateNotePositionComparator : Comparator<CommentModel> {
    /**
     * Arguments are swapped, so higher ids sort first and equal ids compare as zero.
     */
    override fun compare(m1: CommentModel, m2: CommentModel): Int = compareValues(m2.id, m1.id)
}
