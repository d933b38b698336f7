// Stands in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * The horizontal axis, whose labels the chart draws under the lines; BOTTOM is the only position.
 */
class XAxis : AxisBase() {

    enum class XAxisPosition { BOTTOM }

    /**
     * BOTTOM is the default here; MPAndroidChart's XAxis defaults to TOP.
     */
    var position: XAxisPosition = XAxisPosition.BOTTOM
}
