/*
 * Sets up an MPAndroidChart LineChart for exchange-rate graphs and refills it whenever new rate
 * data arrives. Call attach first to hand over the chart and the two labels that show the minimum
 * and maximum, then initializeGraphic once to style it and wire listeners, then onDataChanged for
 * each update. detach drops those references and the selection listener. initializeGraphic and
 * onDataChanged do nothing while no chart is attached. The XAxisFormatter created in attach is
 * shared with the x axis and receives each new period, so the labels follow the data shown.
 */
package io.fenlenix.neeowallet.ui.components.graphic

import android.content.Context
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicInfo
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicPeriod
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicType
import io.fenlenix.neeowallet.utils.colorByAttr
import io.fenlenix.neeowallet.utils.dpToPx
import io.fenlenix.neeowallet.utils.priceUsdAxisFormatted
import io.fenlenix.neeowallet.utils.pricePercentAxisFormatted
import io.fenlenix.neeowallet.utils.vibrate

class GraphicLineHelper(private val context: Context) {

    companion object {
        /**
         * Forced label counts per period, used in onDataChanged: 6 for DAY and 7 for WEEK.
         */
        private const val DAY_LABEL_COUNT = 6
        private const val WEEK_LABEL_COUNT = 7
        /**
         * The dash width is in dp and is converted to pixels once.
         */
        private const val HIGHLIGHTER_DASH_WIDTH = 4
        private const val ANIMATION_DURATION_X_MILLIS = 100
    }

    private var lineChart: LineChart? = null
    private var minLeftAxisLabel: TextView? = null
    private var maxLeftAxisLabel: TextView? = null

    private var xAxisFormatter: XAxisFormatter? = null
    /**
     * Computed on first use without any locking.
     */
    private val highlighterDashWidth by lazy(LazyThreadSafetyMode.NONE) {
        context.dpToPx(HIGHLIGHTER_DASH_WIDTH)
    }
    /**
     * Both marker instances live as long as this helper and are reused on every data change.
     */
    private val priceMarkersFactory = PriceMarkersFactory(context)

    fun attach(
            lineChart: LineChart,
            minLeftAxisLabel: TextView,
            maxLeftAxisLabel: TextView
    ) {
        this.lineChart = lineChart
        this.minLeftAxisLabel = minLeftAxisLabel
        this.maxLeftAxisLabel = maxLeftAxisLabel
        // A new formatter is made on each attach, and only initializeGraphic installs it on the x
        // axis, so it must run after attach.
        xAxisFormatter = XAxisFormatter()
    }

    fun detach() {
        // Removing the listener stops the chart from holding highlightListener, and with it this
        // helper's context.
        lineChart?.setOnChartValueSelectedListener(null)
        lineChart = null
        minLeftAxisLabel = null
        maxLeftAxisLabel = null
        xAxisFormatter = null
    }

    /**
     * Gives a short vibration, 50 ms at amplitude 50, each time a point is highlighted.
     */
    private val highlightListener: SimpleChartSelectedListener = object : SimpleChartSelectedListener() {
        override fun onValueSelected(e: Entry, h: Highlight) {
            vibrate(context, duration = 50, amplitude = 50)
        }
    }

    fun initializeGraphic(scrollView: NestedScrollView) {
        lineChart?.also { lineChart ->
            lineChart.setOnChartValueSelectedListener(highlightListener)
            // Keep the scroll view from stealing touches while the chart is being dragged
            lineChart.setOnTouchListener { _, event ->
                scrollView.requestDisallowInterceptTouchEvent(true)
                // Every event first stops the scroll view from intercepting. ACTION_UP clears the
                // highlight so the marker goes away when the finger lifts. ACTION_SCROLL hands
                // interception back and consumes the event. All other events return false so the
                // chart still handles them.
                when (event.action) {
                    MotionEvent.ACTION_UP -> lineChart.highlightValue(null)
                    MotionEvent.ACTION_SCROLL -> {
                        scrollView.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }

                return@setOnTouchListener false
            }

            lineChart.description.isEnabled = false
            lineChart.legend.isEnabled = false
            // The default renderer is replaced with LineChartCustomRenderer, built from the
            // chart's own animator and viewport handler.
            lineChart.renderer = LineChartCustomRenderer(lineChart, lineChart.animator, lineChart.viewPortHandler)
            // Starts with the USD marker until onDataChanged picks one by graph type.
            lineChart.marker = priceMarkersFactory.getMarker(ExchangeRateGraphicType.ONE_CURRENCY)
            lineChart.setMinOffset(52f)

            // With zoom off, touches only drag the highlight.
            lineChart.isDoubleTapToZoomEnabled = false
            lineChart.isScaleXEnabled = false
            lineChart.isScaleYEnabled = false

            // Both y axes are fully hidden, because the range is shown in the external min and max
            // TextViews.
            with(lineChart.axisRight) {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }

            with(lineChart.axisLeft) {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }

            with(lineChart.xAxis) {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                textColor = lineChart.context.colorByAttr(R.attr.uiKitTextColorOnPrimary_50)
                textSize = 9f
                position = XAxis.XAxisPosition.BOTTOM
                valueFormatter = xAxisFormatter
            }

            // An empty LineData gives the chart a data object before the first update.
            lineChart.data = LineData()
        }
    }

    fun onDataChanged(data: ExchangeRateGraphicInfo) {

        lineChart?.also { lineChart ->
            lineChart.highlightValue(null)
            lineChart.clearValues()

            // ONE_CURRENCY labels show the USD minimum and maximum. TWO_CURRENCIES labels show the
            // percent range instead.
            when (data.graphicType) {
                ExchangeRateGraphicType.ONE_CURRENCY -> {
                    minLeftAxisLabel?.text = priceUsdAxisFormatted(data.minValue)
                    maxLeftAxisLabel?.text = priceUsdAxisFormatted(data.maxValue)
                }
                ExchangeRateGraphicType.TWO_CURRENCIES -> {
                    minLeftAxisLabel?.text = pricePercentAxisFormatted(data.minPercent)
                    maxLeftAxisLabel?.text = pricePercentAxisFormatted(data.maxPercent)
                }
            }

            lineChart.marker = priceMarkersFactory.getMarker(data.graphicType)

            val rawData = LineData()

            // One line per rate. It plots absolute values for ONE_CURRENCY and percents otherwise,
            // and the rate id is the label, though the legend is off.
            data.rates.forEach {
                val rawDataSet = LineDataSet(
                        if (data.graphicType == ExchangeRateGraphicType.ONE_CURRENCY) it.data else it.percents,
                        it.id
                )
                rawDataSet.color = context.colorByAttr(it.colorAttrRes)
                rawDataSet.lineWidth = 1.5f
                rawDataSet.setDrawCircles(false)
                rawDataSet.setDrawValues(false)
                rawDataSet.highLightColor = context.colorByAttr(R.attr.uiKitTextColorOnPrimary_50)
                rawDataSet.highlightLineWidth = 1f
                // Dash length and gap are both the converted pixel width, with phase 0.
                rawDataSet.enableDashedHighlightLine(highlighterDashWidth, highlighterDashWidth, 0f)
                rawData.addDataSet(rawDataSet)
            }

            // The period is set before the data, so the next draw formats labels for the new
            // period.
            xAxisFormatter?.setPeriodType(data.graphicPeriod)

            when (data.graphicPeriod) {
                // Passing true forces exactly that many evenly spaced labels.
                ExchangeRateGraphicPeriod.DAY -> lineChart.xAxis.setLabelCount(DAY_LABEL_COUNT, true)
                ExchangeRateGraphicPeriod.WEEK -> lineChart.xAxis.setLabelCount(WEEK_LABEL_COUNT, true)
            }

            lineChart.data = rawData
            lineChart.animateX(ANIMATION_DURATION_X_MILLIS)
        }
    }
}
