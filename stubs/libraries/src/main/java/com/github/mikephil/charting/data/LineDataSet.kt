// Stands in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data), which no reachable registry serves.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet

/**
 * The entries of one line with its label and drawing settings; widths are in dp. This stand-in
 * draws no circles or values, so those switches are accepted and ignored.
 */
class LineDataSet(entries: List<Entry>, val label: String) : ILineScatterCandleRadarDataSet<Entry> {

    /**
     * The entries are copied here, so later changes to the passed list are not seen;
     * MPAndroidChart's DataSet keeps the passed list itself.
     */
    val entries: List<Entry> = entries.toList()

    override var color: Int = Color.rgb(140, 234, 255)
    var lineWidth: Float = 1f
    override var highLightColor: Int = Color.rgb(255, 187, 115)
    override var highlightLineWidth: Float = 0.5f

    override var dashPathEffectHighlight: DashPathEffect? = null
        private set

    val xMin: Float = this.entries.minOfOrNull { it.x } ?: 0f
    val xMax: Float = this.entries.maxOfOrNull { it.x } ?: 0f
    val yMin: Float = this.entries.minOfOrNull { it.y } ?: 0f
    val yMax: Float = this.entries.maxOfOrNull { it.y } ?: 0f

    fun setDrawCircles(enabled: Boolean) {}

    fun setDrawValues(enabled: Boolean) {}

    /** Lengths in pixels. */
    fun enableDashedHighlightLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dashPathEffectHighlight = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }
}
