// Stands in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * A vertical axis, at the left or right edge of the chart's content.
 */
class YAxis : AxisBase()
