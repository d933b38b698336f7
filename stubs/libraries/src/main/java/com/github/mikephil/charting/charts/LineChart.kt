// Stands in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which no reachable registry serves.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.utils.dpToPixels
import kotlin.math.abs

/**
 * Draws each data set as a line scaled to the data's bounds, with the x labels under it. A touch
 * highlights the nearest entry, tells the listener and shows the marker at it. This stand-in draws
 * no legend, description, grid, axis lines or y labels and does not zoom, so those switches only
 * hold their values.
 */
class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs), LineDataProvider {

    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val viewPortHandler = ViewPortHandler()
    val animator = ChartAnimator { postInvalidateOnAnimation() }

    var renderer: LineChartRenderer = LineChartRenderer(this, animator, viewPortHandler)
        set(value) {
            field = value
            invalidate()
        }

    /** Shown at the highlighted entry, refreshed with it before each draw. */
    var marker: MarkerView? = null
        set(value) {
            field = value
            invalidate()
        }

    var isDoubleTapToZoomEnabled = true
    var isScaleXEnabled = true
    var isScaleYEnabled = true

    var data: LineData? = null
        set(value) {
            field = value
            highlighted = null
            invalidate()
        }

    override val lineData: LineData?
        get() = data

    /** In dp, on every side of the content rect. */
    private var minOffset = 15f
    private var selectedListener: OnChartValueSelectedListener? = null
    private var highlighted: Highlight? = null

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setMinOffset(minOffset: Float) {
        this.minOffset = minOffset
        invalidate()
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        selectedListener = listener
    }

    /** Highlights without telling the listener; null removes the highlight and hides the marker. */
    fun highlightValue(highlight: Highlight?) {
        highlighted = highlight
        invalidate()
    }

    /** Removes every data set, so nothing is drawn until new data comes. */
    fun clearValues() {
        data?.dataSets?.clear()
        highlighted = null
        invalidate()
    }

    fun animateX(durationMillis: Int) {
        animator.animateX(durationMillis)
    }

    /** The content rect leaves room for the x labels, on top of the minimum offset. */
    private fun calculateOffsets() {
        val offset = minOffset.dpToPixels()
        val bottom = offset + xAxis.textSize.dpToPixels() + 4f.dpToPixels()
        viewPortHandler.contentRect.set(offset, offset, width - offset, height - bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        if (data.entryCount == 0) return
        calculateOffsets()

        drawXLabels(canvas, data)
        renderer.drawData(canvas)
        val highlight = highlighted ?: return
        val x = data.pixelX(highlight.x, viewPortHandler.contentRect)
        val y = data.pixelY(highlight.y, viewPortHandler.contentRect)
        renderer.drawHighlighted(canvas, highlight, x, y)
        entryFor(highlight)?.let { drawMarker(canvas, it, highlight, x, y) }
    }

    private fun drawXLabels(canvas: Canvas, data: LineData) {
        val rect = viewPortHandler.contentRect
        labelPaint.color = xAxis.textColor
        labelPaint.textSize = xAxis.textSize.dpToPixels()
        val baseline = rect.bottom + 4f.dpToPixels() + labelPaint.textSize
        xAxis.labelValues(data.xMin, data.xMax).forEach {
            canvas.drawText(xAxis.labelText(it), data.pixelX(it, rect), baseline, labelPaint)
        }
    }

    /** The marker is kept inside the chart's bounds. */
    private fun drawMarker(canvas: Canvas, entry: Entry, highlight: Highlight, x: Float, y: Float) {
        val marker = marker ?: return
        marker.refreshContent(entry, highlight)
        val left = (x + marker.offsetX).coerceIn(0f, (width - marker.width).coerceAtLeast(0).toFloat())
        val top = (y + marker.offsetY).coerceIn(0f, (height - marker.height).coerceAtLeast(0).toFloat())
        val save = canvas.save()
        canvas.translate(left, top)
        marker.draw(canvas)
        canvas.restoreToCount(save)
    }

    private fun entryFor(highlight: Highlight): Entry? =
            data?.dataSets?.getOrNull(highlight.dataSetIndex)?.entries
                    ?.firstOrNull { it.x == highlight.x && it.y == highlight.y }

    /** The entry nearest to the touch along x; among equally near ones, the nearest along y. */
    private fun nearestHighlight(touchX: Float, touchY: Float): Highlight? {
        val data = data ?: return null
        val rect = viewPortHandler.contentRect
        var best: Highlight? = null
        var bestDx = Float.MAX_VALUE
        var bestDy = Float.MAX_VALUE
        data.dataSets.forEachIndexed { index, set ->
            set.entries.forEach { entry ->
                val dx = abs(data.pixelX(entry.x, rect) - touchX)
                val dy = abs(data.pixelY(entry.y, rect) - touchY)
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = Highlight(entry.x, entry.y, index)
                    bestDx = dx
                    bestDy = dy
                }
            }
        }
        return best
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                calculateOffsets()
                val highlight = nearestHighlight(event.x, event.y)
                // A touch here highlights on down and on every move, and touching the entry
                // already highlighted changes nothing; in MPAndroidChart a single tap highlights
                // on release, and tapping the highlighted entry again removes the highlight and
                // calls onNothingSelected.
                if (highlight != null && highlight != highlighted) {
                    highlighted = highlight
                    entryFor(highlight)?.let { selectedListener?.onValueSelected(it, highlight) }
                    invalidate()
                }
            }
        }
        return true
    }
}
