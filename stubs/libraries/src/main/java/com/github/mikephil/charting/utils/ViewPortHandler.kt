// Stands in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils), which no reachable registry serves.
package com.github.mikephil.charting.utils

import android.graphics.RectF

/**
 * The content rect inside the chart where the lines are drawn, set by the chart before drawing.
 */
class ViewPortHandler {
    val contentRect = RectF()
}
