/*
 * Filter-state update that stores a RangeSlider's two thumb values as the to-amount range.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import com.google.android.material.slider.RangeSlider
import io.fenlenix.neeowallet.model.data.FilterExchangeState

/**
 * The slider is read on every invoke, so the range reflects its thumbs at call time. The slider
 * stays referenced as long as this object does.
 */
private class ToSliderRangeUpdate(
        private val slider: RangeSlider
) : (FilterExchangeState) -> FilterExchangeState {
    /**
     * Same as the from slider, but writes the two thumb values into to; needs at least two values.
     */
    override fun invoke(it: FilterExchangeState): FilterExchangeState =
            it.copy(amountToLeGe = Pair(
                    slider.values[0],
                slider.values[1])
            )
}
