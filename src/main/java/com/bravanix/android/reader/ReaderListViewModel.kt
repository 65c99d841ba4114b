package com.bravanix.android.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravanix.android.reader.repository.ResponseState
import com.bravanix.android.utils.OperationsStateHandler

/** The model of a bookmark, highlight or note list: the [rows] of one book, and deleting some of them with [remove]. */
abstract class ReaderListViewModel(
    private val rows: suspend (String) -> List<Any>,
    private val remove: suspend (List<Long>) -> Any
) : ViewModel() {

    val state = OperationsStateHandler(viewModelScope)
    private var key = ""

    fun load(key: String) {
        this.key = key
        state.load { ResponseState.Success(rows(key)) }
    }

    fun delete(ids: List<Long>) = state.load {
        remove(ids)
        ResponseState.Success(rows(key))
    }
}
