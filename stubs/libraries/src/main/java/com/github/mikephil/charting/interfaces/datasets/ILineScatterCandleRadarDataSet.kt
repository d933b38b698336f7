// Stands in for MPAndroidChart's ILineScatterCandleRadarDataSet (com.github.mikephil.charting.interfaces.datasets), which no reachable registry serves.
package com.github.mikephil.charting.interfaces.datasets

import android.graphics.DashPathEffect
import com.github.mikephil.charting.data.Entry

/**
 * What a renderer reads from a data set to draw its highlight lines.
 */
interface ILineScatterCandleRadarDataSet<T : Entry> {
    val color: Int
    val highLightColor: Int
    val highlightLineWidth: Float

    /** Null while the highlight line is solid. */
    val dashPathEffectHighlight: DashPathEffect?
}
