/*
 * A highlight row: its selected snippet and its selection coordinates.
 */
package com.bravanix.android.reader.viewer.model

data class HighlightModel(
    override val id: Long,
    override val page: Int,
    val snippet: String,
    val coordinates: Coordinates,
    override val updatedAt: Long
) : ListItemModel
