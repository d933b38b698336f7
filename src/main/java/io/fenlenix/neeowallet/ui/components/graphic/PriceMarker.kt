/*
 * Shows a bubble with the value of the highlighted point, formatted by the graph type given to the
 * constructor. For TWO_CURRENCIES it shows the USD value carried in the entry's RealValue data
 * when present, otherwise the percent y. Any other type shows y as USD.
 */
package io.fenlenix.neeowallet.ui.components.graphic

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicType
import io.fenlenix.neeowallet.utils.dimen
import io.fenlenix.neeowallet.utils.pricePercentMarkerFormatted
import io.fenlenix.neeowallet.utils.priceUsdMarkerFormatted

class PriceMarker(context: Context) :
        MarkerView(context, R.layout.layout_rates_price_marker) {

    /**
     * The !! throws during construction if the layout lacks this id.
     */
    private val priceView = findViewById<TextView>(R.id.price)!!
    /**
     * Half the marker image size, added to the upward offset so the bubble sits above the image.
     */
    private val halfMarkerImageWidth: Float =
            context.dimen(R.dimen.exchange_graphic_marker_size) / 2f
    /**
     * Null when the one-argument constructor is used, which makes refreshContent format y as USD.
     */
    private var graphicType: ExchangeRateGraphicType? = null

    constructor(context: Context, exchangeRateGraphicType: ExchangeRateGraphicType) : this(context) {
        graphicType = exchangeRateGraphicType
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        priceView.text = if (graphicType == ExchangeRateGraphicType.TWO_CURRENCIES) {
            val realValue = e.data

            if (realValue is RealValue) priceUsdMarkerFormatted(realValue.realValue)
            else pricePercentMarkerFormatted(e.y.toDouble())
        } else priceUsdMarkerFormatted(e.y.toDouble())

        // Center the marker horizontally above the highlighted point
        setOffset(-priceView.width / 2f, -priceView.height.toFloat() - halfMarkerImageWidth)

        // Called after the text is set, so the base class measures and lays out the marker with
        // it.
        super.refreshContent(e, highlight)
    }
}
