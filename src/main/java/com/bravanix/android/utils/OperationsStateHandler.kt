/*
 * Runs a suspending operation in the given scope and publishes its progress as LiveData: Loading
 * first, then the action's own result, or a ValidationError or Failed state if it throws. The last
 * action is kept so retry() can run it again through load().
 */
package com.bravanix.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bravanix.android.reader.repository.ResponseState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OperationsStateHandler(private val scope: CoroutineScope) {

    private val _state = MutableLiveData<ResponseState>()
    val state: LiveData<ResponseState> = _state

    private var action: (suspend () -> ResponseState)? = null

    fun load(action: suspend () -> ResponseState) {
        this.action = action
        scope.launch {
            try {
                // postValue lets this run on any dispatcher; posts made in quick succession may be
                // merged, so observers can miss Loading and see only the result.
                _state.postValue(ResponseState.Loading)
                val operationResult = action()
                _state.postValue(operationResult)
            } catch (e: ValidationErrorException) {
                _state.postValue(ResponseState.ValidationError(e.errorCode, e.message ?: "Something went wrong"))
            } catch (e: Exception) {
                _state.postValue(ResponseState.Failed(e.message ?: "Something went wrong"))
            }
        }
    }

    fun retry() {
        this.action?.let { load(it) }
    }
}
