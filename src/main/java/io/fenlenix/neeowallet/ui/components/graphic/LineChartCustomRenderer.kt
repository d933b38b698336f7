/*
 * Replaces the line chart renderer's highlight drawing with two steps. First it draws one vertical
 * line across the whole plotting area at the selected x. Then it draws a filled dot at the
 * selected point. Colour, width and dash are copied from the data set on every call, so changing
 * the data set changes the next highlight.
 */
package io.fenlenix.neeowallet.ui.components.graphic

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.utils.dimen

/**
 * Highlights a point with a vertical line only and a dot in the line's colour on the point; the
 * dot has the marker image size, so PriceMarker's label sits above it.
 */
class LineChartCustomRenderer(
        chart: LineDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Scales the data set's highlight width. For example, a set width of 2 at density 3 gives a
     * stroke width of 6.
     */
    private val density = chart.getContext().resources.displayMetrics.density
    /**
     * Halving the marker size makes the dot's diameter equal to the marker image size.
     */
    private val dotRadius = chart.getContext().dimen(R.dimen.exchange_graphic_marker_size) / 2f
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Kept as a field and reset on each call, so drawing a highlight does not allocate a new Path.
     */
    private val highlightPath = Path()

    override fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: ILineScatterCandleRadarDataSet<*>) {
        highlightPaint.color = set.highLightColor
        highlightPaint.strokeWidth = set.highlightLineWidth * density
        highlightPaint.pathEffect = set.dashPathEffectHighlight
        // The content rect bounds the plotting area, so the line spans its full height instead of
        // stopping at the point.
        val rect = viewPortHandler.contentRect
        highlightPath.reset()
        highlightPath.moveTo(x, rect.top)
        highlightPath.lineTo(x, rect.bottom)
        c.drawPath(highlightPath, highlightPaint)

        // The dot takes the line's colour, not the highlight colour. It is drawn after the line,
        // so it sits on top.
        dotPaint.color = set.color
        c.drawCircle(x, y, dotRadius, dotPaint)
    }
}
