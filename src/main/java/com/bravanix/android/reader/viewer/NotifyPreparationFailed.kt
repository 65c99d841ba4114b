/*
 * Reports a preparation error to any listener, with a fallback message.
 */
package com.bravanix.android.reader.viewer

internal fun PDFView.notifyPreparationFailed(e: Exception) {
    listener?.onPreparationFailed(
        e.message ?: "Something Went wrong",
        e
    )
}
