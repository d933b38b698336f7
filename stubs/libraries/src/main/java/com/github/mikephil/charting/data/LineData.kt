// Stands in for MPAndroidChart's LineData (com.github.mikephil.charting.data), which no reachable registry serves.
package com.github.mikephil.charting.data

import android.graphics.RectF

/**
 * The data sets of a line chart and their common bounds, which all lines are scaled to.
 */
class LineData {

    val dataSets: MutableList<LineDataSet> = mutableListOf()

    val xMin: Float get() = nonEmptySets().minOfOrNull { it.xMin } ?: 0f
    val xMax: Float get() = nonEmptySets().maxOfOrNull { it.xMax } ?: 0f
    val yMin: Float get() = nonEmptySets().minOfOrNull { it.yMin } ?: 0f
    val yMax: Float get() = nonEmptySets().maxOfOrNull { it.yMax } ?: 0f

    val entryCount: Int get() = dataSets.sumOf { it.entries.size }

    fun addDataSet(set: LineDataSet) {
        dataSets.add(set)
    }

    private fun nonEmptySets() = dataSets.filter { it.entries.isNotEmpty() }

    /** Maps a value on the x range into the rect; a range of one value lands in the middle. */
    internal fun pixelX(x: Float, rect: RectF): Float {
        val min = xMin
        val range = xMax - min
        return if (range == 0f) rect.centerX() else rect.left + (x - min) / range * rect.width()
    }

    /** Maps a value on the y range into the rect, larger values higher up. */
    internal fun pixelY(y: Float, rect: RectF): Float {
        val min = yMin
        val range = yMax - min
        return if (range == 0f) rect.centerY() else rect.bottom - (y - min) / range * rect.height()
    }
}
