/*
 * Wraps another FlowCollector and passes on only some CombinedLoadStates; the rest are dropped
 * without notice.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class SettledRefreshCollector<T : Any>(
        private val collector: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Forwards only settled refreshes where nothing more can load above but more remains
        // below, so a scroll to top fires after new data, not mid-load.
        if (value.refresh is LoadState.NotLoading &&
                value.prepend.endOfPaginationReached &&
                !value.append.endOfPaginationReached
        ) {
            // Example: after a refresh with more pages below, refresh is NotLoading, prepend end
            // is true and append end is false, so the state passes. Once the last page has loaded,
            // append end is true and nothing passes.
            collector.emit(value)
        }
    }
}
