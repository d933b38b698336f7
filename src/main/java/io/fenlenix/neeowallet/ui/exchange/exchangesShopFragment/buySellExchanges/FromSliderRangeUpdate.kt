/*
 * Filter-state update that reads a RangeSlider and stores its two thumb values as the from-amount
 * range.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import com.google.android.material.slider.RangeSlider
import io.fenlenix.neeowallet.model.data.FilterExchangeState

/**
 * The slider is read on each invoke, so the result reflects the thumbs at call time, not at
 * construction.
 */
private class FromSliderRangeUpdate(
        private val slider: RangeSlider
) : (FilterExchangeState) -> FilterExchangeState {
    /**
     * Copies the slider's two thumb values into from, leaving every other filter field as it was;
     * assumes the slider holds at least two values.
     */
    override fun invoke(it: FilterExchangeState): FilterExchangeState =
            it.copy(amountFromLeGe = Pair(
                    slider.values[0],
                    slider.values[1])
            )
}
