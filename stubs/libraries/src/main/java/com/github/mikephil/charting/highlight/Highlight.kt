// Stands in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which no reachable registry serves.
package com.github.mikephil.charting.highlight

/**
 * A highlighted entry: its values and the index of its data set.
 */
data class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
