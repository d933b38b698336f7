/*
 * Turns the left adapter's Paging load states into the fragment's loading UI. isRefreshing marks
 * one refresh cycle. On its first Loading state, the listener registers the left observer with the
 * shared view model, or removes it when the refresh was started by a swipe. During a manual
 * refresh, the swipe indicator follows the refresh state. When refresh leaves Loading, the cycle
 * ends, the manual flag clears and exchangeLeftLoadingState becomes SUCCESS.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.allExchanges

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.utils.setDifferent

class LeftLoadingListener(private val fragment: AllExchangesFragment) :
    (CombinedLoadStates) -> Unit {
    var isRefreshing = false

    override fun invoke(loadStates: CombinedLoadStates) {
        if (loadStates.refresh is LoadState.Loading && !isRefreshing) {
            isRefreshing = true
            // a manual refresh uses the swipe indicator instead of the global loading observer
            if (fragment.viewModel.leftManualRefreshing.value == true)
                fragment.sharedViewModel.removeGlobalLoadingObserver(
                    fragment.viewModel.exchangeLeftLoadingState,
                    fragment.leftLoadingObserver
                )
            else fragment.sharedViewModel.addGlobalLoadingObserver(
                fragment.viewModel.exchangeLeftLoadingState,
                fragment.leftLoadingObserver
            )
        }

        if (fragment.viewModel.leftManualRefreshing.value == true && isRefreshing)
            fragment.binding.leftSwipeRefresh.isRefreshing =
                (loadStates.refresh is LoadState.Loading)

        // An Error state is also "not Loading", so it ends the cycle with SUCCESS as well.
        if (loadStates.refresh !is LoadState.Loading && isRefreshing) {
            isRefreshing = false
            if (fragment.viewModel.leftManualRefreshing.value == true) fragment.viewModel.leftManualRefreshing.value =
                false
            fragment.viewModel.exchangeLeftLoadingState.setDifferent(LoadingState.SUCCESS)
        } else if (loadStates.refresh is LoadState.Loading) {
            fragment.viewModel.exchangeLeftLoadingState.setDifferent(LoadingState.LOADING)
        }
    }
}
