// Stands in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which no reachable registry serves.
package com.github.mikephil.charting.components

/**
 * The legend's switch; this stand-in draws no legend, so it only holds its value.
 */
class Legend {
    var isEnabled = true
}
