package com.bravanix.android.reader.viewer.model

// Start and end points of a text selection, in page points (top-left origin).
data class Coordinates(val startX: Double, val startY: Double, val endX: Double, val endY: Double)
