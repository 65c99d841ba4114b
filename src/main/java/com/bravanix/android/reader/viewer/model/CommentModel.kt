/*
 * A note row: the selected snippet, its editable text and its coordinates.
 */
package com.bravanix.android.reader.viewer.model

data class CommentModel(
    override val id: Long,
    override val page: Int,
    val snippet: String,
    var text: String,
    val coordinates: Coordinates,
    override var updatedAt: Long
) : ListItemModel
