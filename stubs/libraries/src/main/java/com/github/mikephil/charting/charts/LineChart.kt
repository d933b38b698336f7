// Stands in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which no reachable registry serves.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.AxisBase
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
 * Draws each data set as a line scaled to the data's bounds, with the axes and their labels around
 * it. A touch highlights the nearest entry, tells the listener and shows the marker at it. This
 * stand-in does not zoom, so the zoom switches only hold their values.
 */
class LineChart @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LineDataProvider {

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

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = 1f.dpToPixels()
    }
    private val legendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11f.dpToPixels() }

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

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewPortHandler.setChartDimens(w.toFloat(), h.toFloat())
    }

    /** Room for the labels outside the content rect, on top of the minimum offset. */
    private fun calculateOffsets(data: LineData) {
        val offset = minOffset.dpToPixels()
        var bottom = offset
        if (xAxis.isDrawLabelsEnabled) bottom += xAxis.textSize.dpToPixels() + 4f.dpToPixels()
        if (legend.isEnabled) bottom += legendPaint.textSize + 4f.dpToPixels()
        viewPortHandler.restrainViewPort(
                offset + yLabelsWidth(axisLeft, data), offset, offset + yLabelsWidth(axisRight, data), bottom
        )
    }

    private fun yLabelsWidth(axis: YAxis, data: LineData): Float {
        if (!axis.isDrawLabelsEnabled) return 0f
        setUpLabelPaint(axis, Paint.Align.LEFT)
        val widest = axis.labelValues(data.yMin, data.yMax).maxOfOrNull { labelPaint.measureText(axis.labelText(it)) }
        return (widest ?: 0f) + 4f.dpToPixels()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        if (data.entryCount == 0) return
        calculateOffsets(data)

        drawAxes(canvas, data)
        renderer.drawData(canvas)
        val highlight = highlighted
        val entry = highlight?.let { entryFor(it) }
        if (highlight != null) {
            highlight.drawX = data.pixelX(highlight.x, viewPortHandler.contentRect)
            highlight.drawY = data.pixelY(highlight.y, viewPortHandler.contentRect)
            renderer.drawHighlighted(canvas, arrayOf(highlight))
        }
        renderer.drawExtras(canvas)
        if (legend.isEnabled) drawLegend(canvas, data)
        if (highlight != null && entry != null) drawMarker(canvas, entry, highlight)
    }

    private fun drawAxes(canvas: Canvas, data: LineData) {
        val rect = viewPortHandler.contentRect
        val xValues = xAxis.labelValues(data.xMin, data.xMax)
        if (xAxis.isDrawGridLinesEnabled) {
            xValues.forEach { val x = data.pixelX(it, rect); canvas.drawLine(x, rect.top, x, rect.bottom, gridPaint) }
        }
        if (xAxis.isDrawAxisLineEnabled) canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, gridPaint)
        if (xAxis.isDrawLabelsEnabled) {
            setUpLabelPaint(xAxis, Paint.Align.CENTER)
            val baseline = rect.bottom + 4f.dpToPixels() + labelPaint.textSize
            xValues.forEach { canvas.drawText(xAxis.labelText(it), data.pixelX(it, rect), baseline, labelPaint) }
        }

        listOf(axisLeft to rect.left, axisRight to rect.right).forEach { (axis, edge) ->
            val yValues = axis.labelValues(data.yMin, data.yMax)
            if (axis.isDrawGridLinesEnabled) {
                yValues.forEach { val y = data.pixelY(it, rect); canvas.drawLine(rect.left, y, rect.right, y, gridPaint) }
            }
            if (axis.isDrawAxisLineEnabled) canvas.drawLine(edge, rect.top, edge, rect.bottom, gridPaint)
            if (axis.isDrawLabelsEnabled) {
                val isLeft = axis === axisLeft
                setUpLabelPaint(axis, if (isLeft) Paint.Align.RIGHT else Paint.Align.LEFT)
                val x = if (isLeft) edge - 4f.dpToPixels() else edge + 4f.dpToPixels()
                yValues.forEach {
                    canvas.drawText(axis.labelText(it), x, data.pixelY(it, rect) + labelPaint.textSize / 3, labelPaint)
                }
            }
        }
    }

    private fun setUpLabelPaint(axis: AxisBase, align: Paint.Align) {
        labelPaint.color = axis.textColor
        labelPaint.textSize = axis.textSize.dpToPixels()
        labelPaint.textAlign = align
    }

    /** A colour square and the label of each data set, in a row along the bottom edge. */
    private fun drawLegend(canvas: Canvas, data: LineData) {
        val size = legendPaint.textSize
        var x = minOffset.dpToPixels()
        val baseline = height - minOffset.dpToPixels()
        data.dataSets.forEach { set ->
            legendPaint.color = set.color
            canvas.drawRect(x, baseline - size, x + size, baseline, legendPaint)
            x += size * 1.5f
            legendPaint.color = Color.GRAY
            canvas.drawText(set.label, x, baseline, legendPaint)
            x += legendPaint.measureText(set.label) + size * 1.5f
        }
    }

    /** The marker is kept inside the chart's bounds. */
    private fun drawMarker(canvas: Canvas, entry: Entry, highlight: Highlight) {
        val marker = marker ?: return
        marker.refreshContent(entry, highlight)
        val left = (highlight.drawX + marker.offsetX).coerceIn(0f, (width - marker.width).coerceAtLeast(0).toFloat())
        val top = (highlight.drawY + marker.offsetY).coerceIn(0f, (height - marker.height).coerceAtLeast(0).toFloat())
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
                data?.let { calculateOffsets(it) }
                val highlight = nearestHighlight(event.x, event.y)
                if (highlight == null) {
                    if (highlighted != null) {
                        highlighted = null
                        selectedListener?.onNothingSelected()
                        invalidate()
                    }
                } else if (highlight != highlighted) {
                    highlighted = highlight
                    entryFor(highlight)?.let { selectedListener?.onValueSelected(it, highlight) }
                    invalidate()
                }
            }
        }
        return true
    }
}
