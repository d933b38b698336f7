// Stands in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Settings of one axis: label style (text size in dp) and how many labels. The chart draws labels
 * for the x axis only and no axis or grid lines, so those switches are accepted and ignored.
 */
open class AxisBase {

    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
    /** Null draws the plain value. */
    var valueFormatter: ValueFormatter? = null

    private var labelCount = 6

    fun setDrawAxisLine(enabled: Boolean) {}

    fun setDrawGridLines(enabled: Boolean) {}

    fun setDrawLabels(enabled: Boolean) {}

    /** Spreads count labels evenly over the whole range, first and last on its ends (as forced). */
    fun setLabelCount(count: Int, force: Boolean) {
        // MPAndroidChart keeps the count within 2 to 25; this stub stores it unchecked.
        labelCount = count
    }

    internal fun labelText(value: Float): String =
            valueFormatter?.getAxisLabel(value, this) ?: value.toString()

    internal fun labelValues(min: Float, max: Float): List<Float> {
        if (max <= min) return listOf(min)
        val step = (max - min) / (labelCount - 1)
        return (0 until labelCount).map { min + step * it }
    }
}
