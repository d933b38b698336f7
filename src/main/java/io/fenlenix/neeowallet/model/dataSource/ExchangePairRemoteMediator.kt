/*
 * Fetches exchange pairs page by page from the repository and caches them, along with one page key
 * per pair, in the Room database so that a local paging source can read them. A refresh starts at
 * page 1 and first deletes the cached pairs that match the filter's variant. An append looks up
 * the key stored for the last loaded item to find the next page number, and a prepend never loads
 * anything. The deletes and inserts run in one transaction, so the cleared rows and the new rows
 * commit together.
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
import io.fenlenix.neeowallet.model.database.dao.ExchangeDao
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.database.entity.ExchangePairKey
import io.fenlenix.neeowallet.model.repository.ExchangeRepository

@OptIn(ExperimentalPagingApi::class)
class ExchangePairRemoteMediator constructor(
    val filterState: FilterState?,
    val exchangeRepository: ExchangeRepository,
    private val neeoDatabase: NeeoDatabase,
    val exchangeDao: ExchangeDao = neeoDatabase.exchangeDao()
) : RemoteMediator<Int, ExchangePair>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ExchangePair>
    ): MediatorResult {
        try {
            // A null key on refresh makes currentPage fall back to page 1.
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    null
                }
                LoadType.PREPEND -> {
                    // Prepend reports the end straight away, so the list only grows forward from
                    // the first page.
                    return MediatorResult.Success(true)
                }
                LoadType.APPEND -> {
                    // An empty paging state has no last item to continue from yet. The end is not
                    // reported, so the loaded page asks again.
                    state.lastItemOrNull()
                        ?: return MediatorResult.Success(false)

                    // This can still be null when the last item has no stored key row, and then
                    // page 1 is fetched again.
                    getExchangePairKey(state)
                }
            }

            // For example, a key with after = 3 loads page 3, while a missing key or a null after
            // loads page 1.
            val currentPage = loadKey?.after ?: 1

            val apiResponse = exchangeRepository.loadExchangesPairs(filterState, currentPage)
            val exchangePairs = apiResponse.exchangePairs

            neeoDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // A null filterState or filter type falls through to else, so nothing is
                    // deleted before the insert.
                    when (filterState?.filterType?.filteringVariant) {
                        FilteringVariant.ALL -> exchangeRepository.deleteAllExchangePairs()

                        FilteringVariant.FAVORITE -> exchangeRepository.deleteFavoriteExchangePairs()

                        FilteringVariant.CURRENCY -> exchangeRepository.deleteExchangePairsForOneToken(filterState)

                        FilteringVariant.CUSTOM -> exchangeRepository.deleteExchangePairsCustom(
                            filterState
                        )

                        else -> {}
                    }
                }

                if (exchangePairs.isNotEmpty()) {

                    // Every pair on the page gets the same page, prev and next numbers, so any
                    // item can tell where to continue.
                    val exchangePairKeys = exchangePairs.map {
                        ExchangePairKey(
                            exchangePairId = it.exchangePairId,
                            page = currentPage,
                            before = apiResponse.prevNum,
                            after = apiResponse.nextNum
                        )
                    }

                    exchangeDao.insertExchangePairKeys(exchangePairKeys)
                    exchangeDao.insertExchangePair(exchangePairs)
                }
            }

            // A null next number from the API stops further appends.
            return MediatorResult.Success(endOfPaginationReached = apiResponse.nextNum == null)
        } catch (e: Exception) {
            // Any exception from the network call or the transaction is returned as an error
            // result instead of being thrown.
            return MediatorResult.Error(e)
        }
    }

    private suspend fun getExchangePairKey(state: PagingState<Int, ExchangePair>): ExchangePairKey? {
        val exchangePair = state.lastItemOrNull()
            ?: return null

        // If several key rows exist for this id, only the first one returned is used.
        return exchangeDao.getExchangePairKeys(exchangePair.exchangePairId).firstOrNull()
    }
}
