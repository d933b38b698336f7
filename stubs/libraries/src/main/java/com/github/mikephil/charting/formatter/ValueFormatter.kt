// Stands in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), which no reachable registry serves.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

/**
 * Turns axis values into label text.
 */
open class ValueFormatter {
    open fun getAxisLabel(value: Float, axis: AxisBase?): String = value.toString()
}
