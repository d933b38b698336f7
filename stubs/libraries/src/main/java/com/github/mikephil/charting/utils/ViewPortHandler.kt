// Stands in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils), which no reachable registry serves.
package com.github.mikephil.charting.utils

import android.graphics.RectF

/**
 * The chart's size and the content rect inside it where the lines are drawn.
 */
class ViewPortHandler {

    val contentRect = RectF()

    var chartWidth = 0f
        private set
    var chartHeight = 0f
        private set

    fun setChartDimens(width: Float, height: Float) {
        chartWidth = width
        chartHeight = height
    }

    /** Offsets in pixels from the chart's edges. */
    fun restrainViewPort(offsetLeft: Float, offsetTop: Float, offsetRight: Float, offsetBottom: Float) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom)
    }

    fun contentLeft() = contentRect.left
    fun contentTop() = contentRect.top
    fun contentRight() = contentRect.right
    fun contentBottom() = contentRect.bottom
}
