/*
 * Equality test for consecutive paging load states that looks only at whether the mediator has
 * reached the start of its data.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.paging.CombinedLoadStates

private object PrependEndUnchanged :
        (CombinedLoadStates, CombinedLoadStates) -> Boolean {
    /**
     * Acts as a distinctUntilChanged comparator: returns true (treat as duplicate) when the
     * mediator's prepend end-of-pagination flag is unchanged. A missing mediator counts as false.
     */
    override fun invoke(old: CombinedLoadStates, states: CombinedLoadStates): Boolean {
        // A null mediator or a null prepend state both read as false here.
        val oldEndOfPrependReached =
                old.mediator?.prepend?.endOfPaginationReached == true
        val newEndOfPrependReached =
                states.mediator?.prepend?.endOfPaginationReached == true
        // Example: an old state with no mediator and a new state whose prepend has not ended both
        // read false, so they count as equal and the new state is dropped.
        return oldEndOfPrependReached == newEndOfPrependReached
    }
}
