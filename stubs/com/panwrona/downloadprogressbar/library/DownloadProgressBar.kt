// Stand-in for com.panwrona DownloadProgressBar (not served): a ring that fills with the download progress, then shows success or error.
package com.panwrona.downloadprogressbar.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws a ring filling clockwise from the top as progress 0–100 maps to 0–360 degrees, then full
 * green on success or red on error; each result call fires its start, outcome and end callbacks at
 * once.
 */
class DownloadProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnProgressUpdateListener {
        fun onProgressUpdate(progress: Float)
        fun onAnimationStarted()
        fun onAnimationEnded()
        fun onAnimationSuccess()
        fun onAnimationError()
        fun onManualProgressStarted()
        fun onManualProgressEnded()
    }

    private var listener: OnProgressUpdateListener? = null
    private var progress = 0f
    private var state = 0 // 0 downloading, 1 success, -1 error
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
    }

    fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
        this.listener = listener
    }

    fun playManualProgressAnimation() {
        state = 0
        progress = 0f
        listener?.onManualProgressStarted()
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100).toFloat()
        listener?.onProgressUpdate(progress)
        if (value >= 100) listener?.onManualProgressEnded()
        invalidate()
    }

    fun setSuccessResultState() = showResult(1)

    fun setErrorResultState() = showResult(-1)

    private fun showResult(result: Int) {
        state = result
        listener?.onAnimationStarted()
        if (result > 0) listener?.onAnimationSuccess() else listener?.onAnimationError()
        listener?.onAnimationEnded()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f - paint.strokeWidth
        if (r <= 0) return
        paint.color = when (state) { 1 -> Color.rgb(46, 125, 50); -1 -> Color.rgb(198, 40, 40); else -> Color.GRAY }
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, if (state == 0) progress * 3.6f else 360f, false, paint)
    }
}
