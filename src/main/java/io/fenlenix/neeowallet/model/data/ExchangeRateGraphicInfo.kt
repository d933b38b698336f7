/*
 * Prepared chart data: points, min and max bounds for value and percent, and the chart's type and
 * period.
 */
package io.fenlenix.neeowallet.model.data

data class ExchangeRateGraphicInfo(
    val rates: List<ExchangeRateGraphicUI>,
    val maxValue: Double,
    val minValue: Double,
    val maxPercent: Double,
    val minPercent: Double,
    val graphicType: ExchangeRateGraphicType,
    val graphicPeriod: ExchangeRateGraphicPeriod
) {

    companion object {
        val NULL = ExchangeRateGraphicInfo(
            emptyList(),
            0.toDouble(),
            0.toDouble(),
            0.toDouble(),
            0.toDouble(),
            ExchangeRateGraphicType.ONE_CURRENCY,
            ExchangeRateGraphicPeriod.DAY
        )
    }
}
