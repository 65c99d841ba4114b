package com.bravanix.android.reader.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravanix.android.reader.repository.PDFRepository
import com.bravanix.android.reader.repository.ResponseState
import com.bravanix.android.utils.OperationsStateHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommentsListViewModel @Inject constructor(private val pdfRepository: PDFRepository) : ViewModel() {

    val state = OperationsStateHandler(viewModelScope)
    private var key = ""

    fun load(key: String) {
        this.key = key
        state.load { ResponseState.Success(pdfRepository.comments(key)) }
    }

    fun delete(ids: List<Long>) = state.load {
        pdfRepository.deleteAnnotations(ids)
        ResponseState.Success(pdfRepository.comments(key))
    }
}
