/*
 * Flow that puts SettledRefreshCollector's filter in front of each downstream collector of an
 * upstream flow of load states.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs until collect is called.
 */
private class SettledRefreshFlow(
        private val flow: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    /**
     * Wraps each collector in the filter, so the upstream flow is collected once per downstream
     * collect.
     */
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Values reach the downstream collector in the upstream's context, since nothing here
        // changes the dispatcher.
        flow.collect(SettledRefreshCollector<CombinedLoadStates>(collector));
    }
}
