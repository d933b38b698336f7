// Stands in for MPAndroidChart's LineChartRenderer (com.github.mikephil.charting.renderer), which no reachable registry serves.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.utils.dpToPixels
import kotlin.math.ceil

/**
 * Draws the chart's lines into the content rect; this stand-in draws no circles or values, so
 * their switches only hold their values. The highlight lines are left to a subclass.
 */
open class LineChartRenderer(
        private val chart: LineDataProvider,
        private val animator: ChartAnimator,
        protected val viewPortHandler: ViewPortHandler
) {

    private val renderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    protected val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val linePath = Path()

    internal fun drawData(c: Canvas) {
        chart.lineData?.dataSets?.forEach { if (it.entries.isNotEmpty()) drawDataSet(c, it) }
    }

    /** Draws the first phaseX share of the set's entries, as the x animation has reached. */
    private fun drawDataSet(c: Canvas, set: LineDataSet) {
        val count = ceil(set.entries.size * animator.phaseX).toInt().coerceIn(1, set.entries.size)
        val points = set.entries.take(count).map { pixelX(it.x) to pixelY(it.y) }

        linePath.reset()
        points.forEachIndexed { i, (x, y) -> if (i == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y) }
        renderPaint.color = set.color
        renderPaint.strokeWidth = set.lineWidth.dpToPixels()
        c.drawPath(linePath, renderPaint)
    }

    internal fun drawHighlighted(c: Canvas, h: Highlight, x: Float, y: Float) {
        // drawHighlightLines is empty here, so nothing marks the highlighted point unless a
        // subclass draws it; MPAndroidChart draws a vertical and a horizontal line through the
        // point in the set's highlight colour, width and dash effect.
        chart.lineData?.dataSets?.getOrNull(h.dataSetIndex)?.let { drawHighlightLines(c, x, y, it) }
    }

    /** Lines through the highlighted point at (x, y), in pixels. */
    protected open fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: ILineScatterCandleRadarDataSet<*>) {}

    private fun pixelX(x: Float): Float = chart.lineData?.pixelX(x, viewPortHandler.contentRect) ?: 0f

    private fun pixelY(y: Float): Float = chart.lineData?.pixelY(y, viewPortHandler.contentRect) ?: 0f
}
