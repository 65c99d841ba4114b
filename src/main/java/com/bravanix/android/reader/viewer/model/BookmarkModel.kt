/*
 * An id and page for a bookmark row, with its update time.
 */
package com.bravanix.android.reader.viewer.model

data class BookmarkModel(override val id: Long, override val page: Int, override val updatedAt: Long) : ListItemModel
