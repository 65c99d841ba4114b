/*
 * Jumps to the default page before telling any listener that preparation succeeded.
 */
package com.bravanix.android.reader.viewer

internal fun PDFView.notifyPreparationSuccess() {
    jumpToWithPaginationPageIndex(defaultPage, false)
    listener?.onPreparationSuccess()
}
