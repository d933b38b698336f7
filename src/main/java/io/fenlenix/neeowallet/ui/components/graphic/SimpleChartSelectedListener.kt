/*
 * No-op OnChartValueSelectedListener, so subclasses override only the callback they need, as
 * GraphicLineHelper does.
 */
package io.fenlenix.neeowallet.ui.components.graphic

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

open class SimpleChartSelectedListener: OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {}
    override fun onNothingSelected() {}
}
