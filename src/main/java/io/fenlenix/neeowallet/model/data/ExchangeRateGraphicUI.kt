/*
 * Bundles one chart series' value and percent entries with their precomputed minimum and maximum
 * bounds.
 */
package io.fenlenix.neeowallet.model.data

import com.github.mikephil.charting.data.Entry

data class ExchangeRateGraphicUI(
    val id: String,
    val colorAttrRes: Int,
    val data: List<Entry>,
    val percents: List<Entry>,
    val minValue: Double,
    val maxValue: Double,
    val minPercent: Double,
    val maxPercent: Double
)
