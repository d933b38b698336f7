/*
 * Loads pages of exchange offers from the repository into the local Room database, for a paging
 * source that reads from that database. A refresh fetches page 1. An append looks up the key
 * stored for the last loaded item and fetches that key's next page number. A prepend never
 * fetches. Each page is written in one transaction, together with one key row per exchange that
 * records its page and the neighbouring page numbers, and a refresh first clears the stored rows
 * for that page.
 */
package io.fenlenix.neeowallet.model.dataSource

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.data.FilterExchangeState
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import io.fenlenix.neeowallet.utils.toData

@ExperimentalPagingApi
class AllExchangesRemoteMediator(
    private val neeoDatabase: NeeoDatabase,
    private val exchangeRepository: ExchangeRepository,
    private val exchangePairId: Int,
    private val preferenceType: PreferenceType,
    private val sort: SortState?,
    private val filterState: FilterExchangeState?
) :
    RemoteMediator<Int, Exchange>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Exchange>
    ): MediatorResult {
        try {
            val exchangeKey =
                when (loadType) {
                    LoadType.REFRESH -> null
                    LoadType.PREPEND -> return MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                    LoadType.APPEND -> {
                        getExchangeKey(state)
                    }
                }

            // A stored key whose next number is null means the last page was already fetched. A
            // null key, from a refresh or from an append with no last item or no stored key, falls
            // through to page 1. For example, a key with after = 3 loads page 3.
            if (exchangeKey != null && exchangeKey.after == null) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }

            val page = exchangeKey?.after ?: 1

            val response = exchangeRepository.loadExchangersById(
                exchangePairId,
                preferenceType,
                sort,
                page,
                filterState
            )

            val exchanges = response.exchanges.map {
                // Only BUY maps to false, so ALL is converted the same way as SELL.
                val isSellType =
                    when (preferenceType) {
                        PreferenceType.BUY -> false
                        PreferenceType.SELL -> true
                        PreferenceType.ALL -> true
                    }

                it.toData(false, isSellType)
            }

            neeoDatabase.withTransaction {
                // BUY and SELL deletions also match the type parameter and the filter's amount
                // bounds. ALL deletes by pair and page only.
                if (loadType == LoadType.REFRESH) {
                    when (preferenceType) {
                        PreferenceType.BUY, PreferenceType.SELL -> {
                            exchangeRepository.deleteExchangesByPagePairIdAndTypeFiltered(
                                exchangePairId = exchangePairId,
                                pageNumber = page,
                                preferenceType = preferenceType.param,
                                amountFromLeGe = filterState?.amountFromLeGe,
                                amountToLeGe = filterState?.amountToLeGe
                            )
                        }
                        PreferenceType.ALL -> {
                            exchangeRepository.deleteAllExchangesByPairIdAndPage(
                                exchangePairId = exchangePairId,
                                page = page
                            )
                        }
                    }
                }
                // Every exchange in the page gets the same after and before numbers, so whichever
                // item ends up last can anchor the next append.
                val exchangesKeys = exchanges.map {
                    ExchangeKey(
                        exchangeId = it.id,
                        page = page,
                        after = response.nextNum,
                        before = response.prevNum
                    )
                }
                // Keys and exchanges are committed in the same transaction, so a refresh's
                // deletion and the new rows take effect together.
                neeoDatabase.exchangeDao().insertExchangeKeys(exchangesKeys)
                neeoDatabase.exchangeDao().insertExchanges(exchanges)
            }
            // Pagination ends only when the response carries no next page number.
            return MediatorResult.Success(endOfPaginationReached = response.nextNum == null)
        } catch (e: Exception) {
            return MediatorResult.Error(e)
        }
    }

    // Key stored for the last loaded item, used to find the next page to append
    private suspend fun getExchangeKey(state: PagingState<Int, Exchange>): ExchangeKey? {
        return state.lastItemOrNull()?.id?.let { id ->
            neeoDatabase.exchangeDao().getExchangeKeys(id).firstOrNull()
        }
    }
}
