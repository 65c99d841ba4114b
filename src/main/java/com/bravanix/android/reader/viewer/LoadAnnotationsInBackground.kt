/*
 * Resolves each note or highlight's start and end coordinates into character draw segments on its
 * page, changing the annotations in place, then hands the whole list to the annotation handler and
 * redraws.
 */
package com.bravanix.android.reader.viewer

import android.graphics.PointF

import com.bravanix.android.reader.viewer.model.Coordinates
import com.bravanix.android.reader.viewer.model.PdfAnnotationModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Computes the draw segments of each annotation, then adds them on the main thread.
suspend fun PDFView.loadAnnotationsInBackground(
    annotations: List<PdfAnnotationModel>
) {
    annotations.forEach { ann ->
        val coordinates: Coordinates? = when (ann.type) {
            PdfAnnotationModel.Type.Note -> ann.asNote()?.coordinates
            PdfAnnotationModel.Type.Highlight -> ann.asHighlight()?.coordinates
        }
        // Skipped annotations keep their current segments but are still added below.
        if (coordinates == null) {
            return@forEach
        }
        val start = PointF(
            coordinates.startX.toFloat(),
            coordinates.startY.toFloat(),
        )
        val end = PointF(
            coordinates.endX.toFloat(),
            coordinates.endY.toFloat(),
        )

        // Converts the pagination index through pdfFile, which must already be loaded.
        ann.charDrawSegments = findDrawSegmentsOfAnnotation(
            originalPageIndex = pdfFile!!.getPageIndexFromPaginationIndex(ann.paginationPageIndex),
            start = start,
            end = end
        )
    }
    // Segment work stays on the caller's dispatcher; only the handler update and redraw move to
    // Main.
    withContext(Dispatchers.Main) {
        annotationHandler.annotations.addAll(annotations)
        redraw()
    }
}
