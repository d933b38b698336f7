// Stands in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * The horizontal axis; its labels go on the side given by position.
 */
class XAxis : AxisBase() {

    enum class XAxisPosition { BOTTOM }

    var position: XAxisPosition = XAxisPosition.BOTTOM
}
