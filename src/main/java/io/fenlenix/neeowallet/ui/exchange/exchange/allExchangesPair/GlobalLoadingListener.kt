/*
 * Maps the adapter's refresh load state to exchangePairsLoadingState. While refresh is Loading it
 * reports LOADING and sets isRefreshing. The first later state that is not Loading, NotLoading or
 * Error, reports SUCCESS and resets the flag. Example: Loading, Loading, NotLoading gives LOADING,
 * LOADING, SUCCESS. A NotLoading before any Loading reports nothing.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.utils.setDifferent

class GlobalLoadingListener(private val fragment: ExchangePairsFragment) :
    (CombinedLoadStates) -> Unit {

    var isRefreshing = false

    override fun invoke(loadState: CombinedLoadStates) {
        if (loadState.refresh is LoadState.Loading) {
            if (!isRefreshing) isRefreshing = true
        }
        if (loadState.refresh !is LoadState.Loading && isRefreshing) {
            isRefreshing = false
            fragment.viewModel.exchangePairsLoadingState.setDifferent(LoadingState.SUCCESS)
        } else if (loadState.refresh is LoadState.Loading) {
            fragment.viewModel.exchangePairsLoadingState.setDifferent(LoadingState.LOADING)
        }
    }
}
