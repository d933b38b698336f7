/*
 * Pages fast-exchange offers from the exchange API into the local Room database, so that a Paging
 * source can read them from the cache. The load method picks a page number from the key row saved
 * beside the last loaded item. It fetches that page using filter and sort values read from the
 * getter lambdas, then writes key rows and exchange rows in one transaction. Because the getters
 * are invoked anew on every load, filter changes apply to the next load. The top-level mapping
 * functions turn API domain objects into database entities.
 */
package io.fenlenix.neeowallet.model.dataSource.exchange.fast

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.toDomain
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeRate
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate
import io.fenlenix.neeowallet.model.database.entity.FastExchangeKey
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.utils.NetworkUtil
import io.fenlenix.neeowallet.utils.toServerString

/**
 * targetId and preferenceType are fixed per instance, while the other token id, the sort and the
 * min/max bounds come from getters that may return null.
 */
@OptIn(ExperimentalPagingApi::class)
class FastExchangeRemoteMediator(
    private val neeoDatabase: NeeoDatabase,
    private val networkUtil: NetworkUtil,
    private val exchangeApi: ExchangeApi,
    private val preferencesDao: PreferencesDao,
    private val targetId: Int,
    private val additionalIdGetter: () -> Int?,
    private val preferenceType: PreferenceType,
    private val sortGetter: () -> SortState?,
    private val targetMinGetter: () -> Double?,
    private val targetMaxGetter: () -> Double?,
    private val additionalMinGetter: () -> Double?,
    private val additionalMaxGetter: () -> Double?
) : RemoteMediator<Int, Exchange>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Exchange>
    ): MediatorResult = try {
        // REFRESH starts from the first page; APPEND continues from the page
        // stored with the last loaded item.
        val key = when (loadType) {
            LoadType.REFRESH -> null
            // Pages are only ever added at the end, so prepend reports success with the end
            // already reached.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                // If nothing is loaded yet, or the last item has no key row, the key is null and
                // the page falls back to 1 below.
                getExchangeKey(state)
            }
        }
        // A stored after value of 3 fetches page 3, while a null key or a null after starts again
        // from page 1.
        val page = key?.after ?: 1

        // Any exception that escapes the retry wrapper is turned into MediatorResult.Error by the
        // catch at the end.
        val response = networkUtil.retry {
            exchangeApi.fastExchanges(
                preferencesDao.accessToken,
                targetId,
                additionalIdGetter.invoke(),
                preferenceType.param,
                sortGetter.invoke()?.firstTokenSorted?.type,
                sortGetter.invoke()?.secondTokenSorted?.type,
                targetMaxGetter.invoke().toServerString(),
                targetMinGetter.invoke().toServerString(),
                additionalMaxGetter.invoke().toServerString(),
                additionalMinGetter.invoke().toServerString(),
                page
            )
        }

        // A null exchange list is treated as empty, so the page stores no rows, yet end of paging
        // is still decided by nextNum.
        val fastExchanges = response.exchanges.orEmpty().map { it.toDomain() }

        val isBuy = preferenceType == PreferenceType.BUY

        // For BUY the target token is stored as the first token and the additional one as the
        // second, and for SELL they swap, so the delete filter matches the stored order.
        val firstTokenId = if (isBuy) targetId else additionalIdGetter.invoke()
        val secondTokenId = if (isBuy) additionalIdGetter.invoke() else targetId

        // The bounds swap the same way, and a null bound stays null after the Float conversion.
        val firstTokenMin = if (isBuy) targetMinGetter.invoke()?.toFloat() else additionalMinGetter.invoke()?.toFloat()
        val secondTokenMin = if (isBuy) additionalMinGetter.invoke()?.toFloat() else targetMinGetter.invoke()?.toFloat()

        val firstTokenMax = if (isBuy) targetMaxGetter.invoke()?.toFloat() else additionalMaxGetter.invoke()?.toFloat()
        val secondTokenMax = if (isBuy) additionalMaxGetter.invoke()?.toFloat() else targetMaxGetter.invoke()?.toFloat()

        // The delete and both inserts run in one transaction, so an exception rolls them all back
        // and readers never see a half-replaced page.
        neeoDatabase.withTransaction {
            // On refresh, drop the cached entries of this page before storing the new ones.
            if (loadType == LoadType.REFRESH) {
                neeoDatabase.fastExchangeDao()
                    .deleteExchangesByCurrencyIdsAndPageNumberWithFilter(
                        firstTokenId,
                        secondTokenId,
                        page,
                        firstTokenMax,
                        firstTokenMin,
                        secondTokenMax,
                        secondTokenMin
                    )
            }
            // Each exchange gets a key row with its page and the server's next and previous
            // numbers, which getExchangeKey reads back on append.
            val keys = fastExchanges.map { fastExchange ->
                FastExchangeKey(
                    fastExchange.id,
                    page,
                    response.nextNum,
                    response.prevNum
                )
            }
            neeoDatabase.fastExchangeDao().insertFastExchangeKeys(keys)
            // sellOrBuy is true only when the preference type is SELL.
            neeoDatabase.fastExchangeDao().insertFastExchanges(fastExchanges.map { it.toExchange(preferenceType == PreferenceType.SELL) })
        }
        // A null nextNum from the server stops further appends.
        MediatorResult.Success(endOfPaginationReached = response.nextNum == null)
    } catch (e: Exception) {
        MediatorResult.Error(e)
    }

    /**
     * Returns the paging key stored for the last loaded item of [state],
     * or null if nothing has been loaded yet.
     * */
    private suspend fun getExchangeKey(state: PagingState<Int, Exchange>): ExchangeKey? {
        return state.lastItemOrNull()?.let {
            // If several key rows exist for the item, only the first one is used.
            neeoDatabase.fastExchangeDao().getFastExchangeKeys(it.id).firstOrNull()
        }
    }
}

/**
 * The sellOrBuy flag is stored as sellOrBuy, so this mapping decides which side an exchange
 * is filed under; the nested tokens are converted with toToken.
 */
fun FastExchange.toExchange(sellOrBuy: Boolean) = Exchange(
    id = id,
    exchangePairId = exchangePairId,
    tokenFirstId = tokenFirstId,
    tokenSecondId = tokenSecondId,
    sellOrBuy = sellOrBuy,
    amountFrom = amountFrom,
    amountTo = amountTo,
    createdAt = createdAt,
    blockchainTypeFrom = blockchainTypeFrom,
    blockchainTypeTo = blockchainTypeTo,
    tokenFrom = tokenFrom.toToken(),
    tokenTo = tokenTo.toToken()
)

/**
 * shortName is kept as the token's shortName, and the nested rate is mapped with toExchangeRate.
 */
fun FastExchangeToken.toToken() = Token(
    id = id,
    name = name,
    shortName = shortName,
    exchangeRate = exchangeRate.toExchangeRate(),
    blockchainType = blockchainType
)

/**
 * Only the amount is carried over, as the rate amount.
 */
fun FastExchangeRate.toExchangeRate() = ExchangeRate(amount = amount)
