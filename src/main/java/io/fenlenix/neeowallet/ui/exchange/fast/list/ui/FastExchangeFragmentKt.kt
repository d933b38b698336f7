@file:JvmName("FastExchangeFragmentKt")

package io.fenlenix.neeowallet.ui.exchange.fast.list.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * True when the local source has appended its last page while the mediator refresh is still
 * loading and not finished, meaning cached data is shown before remote data arrives.
 */
public fun CombinedLoadStates.cacheLoadingCompleted(): Boolean = source.append is
    LoadState.NotLoading && source.append.endOfPaginationReached &&
    mediator?.refresh is LoadState.Loading && mediator?.refresh?.endOfPaginationReached == false

/**
 * True when the source refresh finished with more pages possible and the mediator finished refresh
 * with both ends reached.
 */
public fun CombinedLoadStates.remoteLoadingCompleted(): Boolean = source.refresh is
    LoadState.NotLoading && source.refresh.endOfPaginationReached.not() &&
    mediator?.refresh is LoadState.NotLoading && mediator?.append is LoadState.NotLoading &&
    mediator?.prepend is LoadState.NotLoading && mediator?.append?.endOfPaginationReached == true &&
    mediator?.prepend?.endOfPaginationReached == true
