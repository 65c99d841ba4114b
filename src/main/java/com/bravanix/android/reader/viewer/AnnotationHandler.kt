package com.bravanix.android.reader.viewer

import com.bravanix.android.reader.viewer.model.PdfAnnotationModel

// The annotations PDFView draws; touched on the main thread only.
class AnnotationHandler {
    val annotations = mutableListOf<PdfAnnotationModel>()
}
