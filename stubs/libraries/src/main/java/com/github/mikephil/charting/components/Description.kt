// Stands in for MPAndroidChart's Description (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * The chart's description switch; this stand-in carries no description text, so nothing is drawn for it.
 */
class Description {
    var isEnabled = true
}
