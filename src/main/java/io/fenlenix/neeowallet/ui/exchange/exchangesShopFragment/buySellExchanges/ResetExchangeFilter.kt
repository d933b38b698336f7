/*
 * Filter update that ignores its input and returns a default FilterExchangeState.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import io.fenlenix.neeowallet.model.data.FilterExchangeState

/**
 * A singleton, since it holds no state and every call returns the same kind of result.
 */
private object ResetExchangeFilter : (FilterExchangeState) -> FilterExchangeState {
    /**
     * Discards the current state and returns a fresh default filter.
     */
    override fun invoke(it: FilterExchangeState): FilterExchangeState =
            FilterExchangeState()
}
