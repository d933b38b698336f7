// Stands in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * Switches the legend, which lists each data set's colour and label under the chart.
 */
class Legend {
    var isEnabled = true
}
