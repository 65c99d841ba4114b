package com.bravanix.android.reader.viewer.model

// A row of the bookmark, highlight and note lists.
interface ListItemModel {
    val id: Long
    val page: Int
    val updatedAt: Long
}
