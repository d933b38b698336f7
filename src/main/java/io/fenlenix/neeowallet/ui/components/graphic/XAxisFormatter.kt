/*
 * Turns x-axis values into labels by passing each as a long to hourFormat for DAY or weekFormat
 * for WEEK. The period defaults to DAY and is changed through setPeriodType before new data is
 * drawn.
 */
package io.fenlenix.neeowallet.ui.components.graphic

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicPeriod
import io.fenlenix.neeowallet.utils.hourFormat
import io.fenlenix.neeowallet.utils.weekFormat

class XAxisFormatter : ValueFormatter() {

    private var periodType: ExchangeRateGraphicPeriod = ExchangeRateGraphicPeriod.DAY

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return when (periodType) {
            ExchangeRateGraphicPeriod.DAY -> hourFormat(value.toLong())
            ExchangeRateGraphicPeriod.WEEK -> weekFormat(value.toLong())
        }
    }

    fun setPeriodType(period: ExchangeRateGraphicPeriod) {
        periodType = period
    }
}
