// Stands in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * Settings of one axis: which parts are drawn, label style (text size in dp) and where the labels go.
 */
open class AxisBase {

    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
    /** Null draws the plain value. */
    var valueFormatter: ValueFormatter? = null

    internal var isDrawAxisLineEnabled = true
    internal var isDrawGridLinesEnabled = true
    internal var isDrawLabelsEnabled = true
    private var labelCount = 6
    private var forceLabels = false

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }

    /**
     * Forced labels are spread evenly over the whole range, first and last on its ends; otherwise
     * about count labels are put on round steps inside it.
     */
    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
        forceLabels = force
    }

    internal fun labelText(value: Float): String =
            valueFormatter?.getAxisLabel(value, this) ?: value.toString()

    internal fun labelValues(min: Float, max: Float): List<Float> {
        if (max <= min) return listOf(min)
        val rawStep = (max - min) / (labelCount - 1)
        if (forceLabels) return (0 until labelCount).map { min + rawStep * it }
        val magnitude = 10.0.pow(floor(log10(rawStep.toDouble())))
        val residual = rawStep / magnitude
        val step = (when {
            residual > 5 -> 10.0
            residual > 2 -> 5.0
            residual > 1 -> 2.0
            else -> 1.0
        } * magnitude).toFloat()
        val values = mutableListOf<Float>()
        var value = ceil(min / step) * step
        while (value <= max) {
            values.add(value)
            value += step
        }
        return values
    }
}
