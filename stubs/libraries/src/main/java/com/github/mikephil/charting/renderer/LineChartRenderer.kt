// Stands in for MPAndroidChart's LineChartRenderer (com.github.mikephil.charting.renderer), which no reachable registry serves.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.utils.dpToPixels
import kotlin.math.ceil

/**
 * Draws the chart's lines, circles and values into the content rect, and the highlight lines.
 */
open class LineChartRenderer(
        protected val chart: LineDataProvider,
        protected val animator: ChartAnimator,
        protected val viewPortHandler: ViewPortHandler
) {

    protected val renderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 9f.dpToPixels()
    }
    private val linePath = Path()

    open fun drawData(c: Canvas) {
        chart.lineData?.dataSets?.forEach { if (it.entries.isNotEmpty()) drawDataSet(c, it) }
    }

    /** Draws the first phaseX share of the set's entries, as the x animation has reached. */
    protected open fun drawDataSet(c: Canvas, set: LineDataSet) {
        val count = ceil(set.entries.size * animator.phaseX).toInt().coerceIn(1, set.entries.size)
        val points = set.entries.take(count).map { pixelX(it.x) to pixelY(it.y) }

        linePath.reset()
        points.forEachIndexed { i, (x, y) -> if (i == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y) }
        renderPaint.style = Paint.Style.STROKE
        renderPaint.color = set.color
        renderPaint.strokeWidth = set.lineWidth.dpToPixels()
        c.drawPath(linePath, renderPaint)

        if (set.isDrawCirclesEnabled) {
            renderPaint.style = Paint.Style.FILL
            points.forEach { (x, y) -> c.drawCircle(x, y, 4f.dpToPixels(), renderPaint) }
        }
        if (set.isDrawValuesEnabled) {
            valuePaint.color = set.color
            set.entries.take(count).forEachIndexed { i, entry ->
                c.drawText(entry.y.toString(), points[i].first, points[i].second - 6f.dpToPixels(), valuePaint)
            }
        }
    }

    open fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val sets = chart.lineData?.dataSets ?: return
        indices.forEach { h ->
            sets.getOrNull(h.dataSetIndex)?.let { drawHighlightLines(c, h.drawX, h.drawY, it) }
        }
    }

    /** A vertical and a horizontal line through the point, across the content rect. */
    protected open fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: LineDataSet) {
        highlightPaint.color = set.highLightColor
        highlightPaint.strokeWidth = set.highlightLineWidth.dpToPixels()
        highlightPaint.pathEffect = set.highlightDashPathEffect
        val rect = viewPortHandler.contentRect
        linePath.reset()
        linePath.moveTo(x, rect.top)
        linePath.lineTo(x, rect.bottom)
        linePath.moveTo(rect.left, y)
        linePath.lineTo(rect.right, y)
        c.drawPath(linePath, highlightPaint)
    }

    open fun drawExtras(c: Canvas) {}

    protected fun pixelX(x: Float): Float = chart.lineData?.pixelX(x, viewPortHandler.contentRect) ?: 0f

    protected fun pixelY(y: Float): Float = chart.lineData?.pixelY(y, viewPortHandler.contentRect) ?: 0f
}
