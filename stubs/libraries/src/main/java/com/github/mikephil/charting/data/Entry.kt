// Stands in for MPAndroidChart's Entry (com.github.mikephil.charting.data), which no reachable registry serves.
package com.github.mikephil.charting.data

/**
 * One point of a data set; data carries anything the app attaches to the point.
 */
open class Entry(val x: Float, val y: Float, val data: Any? = null)
