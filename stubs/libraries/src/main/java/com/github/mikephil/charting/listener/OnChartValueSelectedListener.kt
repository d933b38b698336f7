// Stands in for MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting.listener), which no reachable registry serves.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * Told when a touch highlights an entry; this stand-in never calls onNothingSelected.
 */
interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry, h: Highlight)
    fun onNothingSelected()
}
