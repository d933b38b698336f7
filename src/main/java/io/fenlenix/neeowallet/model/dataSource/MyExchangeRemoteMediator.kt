/*
 * Keeps the local Room cache of the user's own exchanges in step with the server for Paging. Each
 * load picks a starting offset from the load type, fetches that page under the optional
 * filterState and maps it to entities. One database transaction then clears old rows on refresh
 * and stores the page along with an ExchangeKey row per exchange. Later appends read those key
 * rows back through the last loaded item's id to find where to continue, so keys and exchanges are
 * written together.
 */
package io.fenlenix.neeowallet.model.dataSource

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import io.fenlenix.neeowallet.utils.logDebug
import io.fenlenix.neeowallet.utils.toData

@OptIn(ExperimentalPagingApi::class)
class MyExchangeRemoteMediator(
    val filterState: FilterState?,
    val exchangeRepository: ExchangeRepository,
    val neeoDatabase: NeeoDatabase
) : RemoteMediator<Int, Exchange>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Exchange>
    ): MediatorResult {
        return try {
            // REFRESH has no key, so fetching starts at offset 1; PREPEND ends at once because
            // pages only ever grow forward.
            val exchangeKey = when (loadType) {
                LoadType.REFRESH -> {
                    null
                }
                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    // With nothing loaded yet there is no stored key to continue from, so the
                    // append reports the end instead of fetching.
                    if (lastItem == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    getExchangeKey(state)
                }
            }
            // Without a stored key, or with a null after value, the fetch falls back to offset 1.
            val offsetNext = exchangeKey?.after ?: 1
            val response = exchangeRepository.loadMyExchangesFiltered(offsetNext, filterState)
            val public = true
            val approveRequest = true
            val newPage = response.exchanges.map { it.toData(public, approveRequest) }
            neeoDatabase.withTransaction {
                // A refresh replaces the cached exchanges before the new page is stored
                if (loadType == LoadType.REFRESH) {
                    // Only a CUSTOM filter deletes through deleteExchangesCustom; any other
                    // variant, or a null filterState or filterType, clears every exchange marked
                    // as the user's own.
                    val filteringVariant = filterState?.filterType?.filteringVariant
                    if (filteringVariant == FilteringVariant.CUSTOM) {
                        exchangeRepository.deleteExchangesCustom(filterState)
                    } else {
                        exchangeRepository.deleteAllExchanges(isMy = true)
                    }
                }
                // Each exchange gets a key row holding the offset used and the server's next and
                // previous numbers, which getExchangeKey reads on the next append.
                neeoDatabase.exchangeDao().insertExchangeKeys(newPage.map {
                    ExchangeKey(it.id, offsetNext, response.nextNum, response.prevNum)
                })
                neeoDatabase.exchangeDao().insertExchanges(newPage)
            }
            // A null nextNum from the server marks the last page.
            MediatorResult.Success(endOfPaginationReached = response.nextNum == null)
        } catch (e: Exception) {
            // Any exception is logged and returned as an error result, including one thrown inside
            // the transaction.
            logDebug(e)
            MediatorResult.Error(e)
        }
    }

    /**
     * Returns the first key row stored for the last loaded exchange's id, or null when the state
     * holds no items or no key row exists.
     */
    private suspend fun getExchangeKey(state: PagingState<Int, Exchange>): ExchangeKey? {
        return state.lastItemOrNull()?.let { exchange ->
            neeoDatabase.exchangeDao().getExchangeKeys(exchange.id).firstOrNull()
        }
    }

}
