/*
 * Keeps one PriceMarker per graph type, created eagerly, and returns the matching one, so
 * switching types reuses the same marker views instead of inflating new ones.
 */
package io.fenlenix.neeowallet.ui.components.graphic

import android.content.Context
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicType

class PriceMarkersFactory(val context: Context) {

    private val percentsMarker: PriceMarker = PriceMarker(context, ExchangeRateGraphicType.TWO_CURRENCIES)
    private val valuesMarker: PriceMarker = PriceMarker(context, ExchangeRateGraphicType.ONE_CURRENCY)

    fun getMarker(graphicType: ExchangeRateGraphicType): PriceMarker {
        return when (graphicType) {
            ExchangeRateGraphicType.TWO_CURRENCIES -> percentsMarker
            ExchangeRateGraphicType.ONE_CURRENCY -> valuesMarker
        }
    }
}
