// Stands in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * A vertical axis; this stand-in draws nothing for it.
 */
class YAxis : AxisBase()
