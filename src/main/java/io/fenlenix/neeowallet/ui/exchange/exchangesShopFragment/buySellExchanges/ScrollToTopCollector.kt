/*
 * Flow collector that jumps the list of BuySellExchangesFragment back to its first row.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * It works on the fragment's RecyclerView, so collection has to run on the main thread.
 */
private class ScrollToTopCollector<T : Any>(
        private val fragment: BuySellExchangesFragment
) : FlowCollector<CombinedLoadStates> {
    /**
     * Scrolls the list back to the top on every load state that passes the upstream filter; the
     * value itself is ignored.
     */
    override suspend fun emit(value: CombinedLoadStates) {

        // scrollToPosition jumps without animating.
        fragment.binding.recyclerView.scrollToPosition(0)

    }

}
