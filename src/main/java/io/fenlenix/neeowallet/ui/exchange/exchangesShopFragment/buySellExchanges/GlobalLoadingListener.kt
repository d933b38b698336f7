/*
 * Turns the paging adapter's stream of load states into one start step and one finish step per
 * refresh of BuySellExchangesFragment. On start, the manualRefreshing flag decides whether the
 * shared global loading observer is attached or removed. While a manual refresh runs, the swipe
 * indicator follows the refresh state. On finish, the flag is cleared and exchangesLoadingState is
 * set. All state except isRefreshing lives in the fragment and its view models, which this
 * listener reads and writes directly.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.utils.setDifferent

/**
 * Holds the fragment itself, so every call sees the current flag and binding.
 */
internal class GlobalLoadingListener(
        private val fragment: BuySellExchangesFragment
) : (CombinedLoadStates) -> Unit {
    /**
     * Tracks whether a refresh cycle is in progress so start and finish actions run once each, not
     * on every emitted state.
     */
    var isRefreshing = false
    override fun invoke(loadStates: CombinedLoadStates) {
        // A manual swipe refresh drops the global loading observer, since the swipe indicator
        // shows progress; otherwise the global observer is attached.
        if (loadStates.refresh is LoadState.Loading && !isRefreshing) {/**when loading started **/
            // Set first, so later Loading states of the same refresh skip this branch; the
            // finishing block below clears it again.
            isRefreshing = true
            // This read picks the indicator once per cycle; a change to the flag made after
            // loading has started is only seen at the next cycle's start.
            if (fragment.viewModel.manualRefreshing.value == true) {
                fragment.sharedViewModel.removeGlobalLoadingObserver(
                    fragment.viewModel.exchangesLoadingState,
                    fragment.loadingObserver
                )
            } else {
                fragment.sharedViewModel.addGlobalLoadingObserver(
                    fragment.viewModel.exchangesLoadingState,
                    fragment.loadingObserver
                )
            }


        }
        // Only a manual refresh drives the swipe indicator, mirroring whether refresh is still
        // loading.
        if (fragment.viewModel.manualRefreshing.value == true && isRefreshing) {
            // Assigned on every state of a manual cycle, so the indicator turns off only on the
            // state that ends the cycle.
            fragment.binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
        }
        // On completion the manual flag is cleared so the next automatic reload uses the global
        // indicator again. Errors also count as finished and report SUCCESS.
        if (loadStates.refresh !is LoadState.Loading && isRefreshing) {/**when loading finished **/
            // Order matters: the swipe step above runs before isRefreshing is cleared here. That
            // is why a manual refresh's final state can still hide the indicator.
            isRefreshing = false
            if (fragment.viewModel.manualRefreshing.value == true) {
                fragment.viewModel.manualRefreshing.value = false
            }
            fragment.viewModel.exchangesLoadingState.setDifferent(LoadingState.SUCCESS)
        } else if (loadStates.refresh is LoadState.Loading) {
            // Also runs on the very state that started the cycle. Trace of a first Loading state:
            // the start block runs, then this line, so LOADING is set together with the observer
            // change.
            fragment.viewModel.exchangesLoadingState.setDifferent(LoadingState.LOADING)
        }
    }
}
