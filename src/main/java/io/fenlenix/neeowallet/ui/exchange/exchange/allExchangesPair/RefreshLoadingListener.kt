/*
 * Tracks a refresh started by a swipe: on each callback the swipe spinner shows exactly while
 * refresh is Loading. Once a Loading state has been seen and refresh leaves it, manualRefreshing
 * is cleared and the listener removes itself, so initSwipeRefresh must register it again for each
 * swipe.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class RefreshLoadingListener(private val fragment: ExchangePairsFragment) :
    (CombinedLoadStates) -> Unit {

    var isRefreshing = false

    override fun invoke(loadState: CombinedLoadStates) {
        fragment.binding.swipeRefresh.isRefreshing = loadState.refresh is LoadState.Loading
        if (loadState.refresh is LoadState.Loading) {
            if (!isRefreshing) isRefreshing = true
        }
        if (loadState.refresh !is LoadState.Loading && isRefreshing) {
            isRefreshing = false
            fragment.viewModel.manualRefreshing.value = false
            fragment.adapter.removeLoadStateListener(this)
        }
    }
}
