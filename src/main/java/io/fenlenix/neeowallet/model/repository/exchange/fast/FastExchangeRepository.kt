/*
 * Supplies a paged stream of fast exchanges for one target token. It pairs a
 * FastExchangeRemoteMediator, which in Paging 3 fills the local store from the network, with
 * paging sources read from NeeoDatabase. Filters and sorting arrive as getter lambdas, not values,
 * and both the mediator and the source factory receive them. Each new paging source therefore
 * reads the current values. The factory orders target and additional values by preference type
 * before querying the DAO. The resulting Exchange entities are turned into FastExchange models by
 * the toFast extensions at the end of the file.
 */
package io.fenlenix.neeowallet.model.repository.exchange.fast

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeRate
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeToken
import io.fenlenix.neeowallet.model.dataSource.exchange.fast.FastExchangeRemoteMediator
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.repository.BaseNetworkRepository
import io.fenlenix.neeowallet.utils.invalidatedOnChange

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FastExchangeRepository(
    private val exchangeApi: ExchangeApi,
    private val neeoDatabase: NeeoDatabase
) : BaseNetworkRepository() {

    /**
     * The opt-in is needed because the remoteMediator parameter of Pager is experimental Paging
     * API.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun fastExchanges(
        targetId: Int,
        additionalIdGetter: () -> Int?,
        preferenceType: PreferenceType,
        sortGetter: () -> SortState?,
        targetMinGetter: () -> Double?,
        targetMaxGetter: () -> Double?,
        additionalMinGetter: () -> Double?,
        additionalMaxGetter: () -> Double?,
    ): Flow<PagingData<FastExchange>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
            ),
            remoteMediator = FastExchangeRemoteMediator(
                neeoDatabase,
                networkUtil,
                exchangeApi,
                preferencesDao,
                targetId,
                additionalIdGetter,
                preferenceType,
                sortGetter,
                targetMinGetter,
                targetMaxGetter,
                additionalMinGetter,
                additionalMaxGetter
            )
        ) {
            // These locals hold the target and additional inputs rearranged into the first and
            // second positions the DAO queries take.
            val firstCurrencyId: Int?
            val secondCurrencyId: Int?
            val firstMinValue: Float?
            val secondMinValue: Float?
            val firstMaxValue: Float?
            val secondMaxValue: Float?
            val sortBy: String?
            val sortTo: String?
            // For BUY the target token comes first, otherwise the additional token does
            when (preferenceType) {
                // Example: with targetId 5 and an additional getter returning 7, BUY gives
                // firstCurrencyId 5 and secondCurrencyId 7, while any other type gives 7 and 5.
                // The min and max bounds swap the same way.
                PreferenceType.BUY -> {
                    firstCurrencyId = targetId
                    secondCurrencyId = additionalIdGetter()
                    // Getter values are narrowed from Double to Float for the DAO, so 1.5 becomes
                    // 1.5f and a null stays null.
                    firstMinValue = targetMinGetter()?.toFloat()
                    secondMinValue = additionalMinGetter()?.toFloat()
                    firstMaxValue = targetMaxGetter()?.toFloat()
                    secondMaxValue = additionalMaxGetter()?.toFloat()
                    // The sort fields follow the same swap, and a null SortState or a null sorted
                    // entry leaves the value null.
                    sortBy = sortGetter()?.firstTokenSorted?.type
                    sortTo = sortGetter()?.secondTokenSorted?.type
                }
                else -> {
                    firstCurrencyId = additionalIdGetter()
                    secondCurrencyId = targetId
                    firstMinValue = additionalMinGetter()?.toFloat()
                    secondMinValue = targetMinGetter()?.toFloat()
                    firstMaxValue = additionalMaxGetter()?.toFloat()
                    secondMaxValue = targetMaxGetter()?.toFloat()
                    // In the non-BUY order, sortBy takes the second token's sort type and sortTo
                    // takes the first token's.
                    sortBy = sortGetter()?.secondTokenSorted?.type
                    sortTo = sortGetter()?.firstTokenSorted?.type
                }
            }
            // The DAO is fetched inside the factory, so each paging source the Pager requests gets
            // its own query.
            val fastExchangeDao = neeoDatabase.fastExchangeDao()
            // The chosen DAO source is passed to invalidatedOnChange along with the database and
            // the "exchanges" table name.
            return@Pager (if (sortBy != null && sortTo != null) {
                fastExchangeDao.getExchangeByCurrencyIds(firstCurrencyId, secondCurrencyId)
            } else {
                fastExchangeDao.getExchangesByCurrencyIdsWithSortingAndFilter(
                    tokenFrom = firstCurrencyId,
                    tokenTo = secondCurrencyId,
                    amountFromOrder = sortBy,
                    amountToOrder = sortTo,
                    amountFromGe = firstMaxValue,
                    amountFromLe = firstMinValue,
                    amountToGe = secondMaxValue,
                    amountToLe = secondMinValue
                )
            }).invalidatedOnChange(neeoDatabase, "exchanges")
        }.flow.map {
            // The outer map runs once per emitted PagingData, and the inner PagingData.map
            // converts each loaded Exchange entity to a FastExchange.
            it.map {
                it.toFast()
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

}

/**
 * Arguments are positional, so their order must match the FastExchange constructor. Both nested
 * tokens are converted through Token.toFast.
 */
fun Exchange.toFast(): FastExchange = FastExchange(
    id,
    amountFrom,
    amountTo,
    blockchainTypeFrom,
    blockchainTypeTo,
    createdAt,
    tokenFrom.toFast(),
    tokenTo.toFast(),
    exchangePairId,
    tokenFirstId,
    tokenSecondId,
)

/**
 * The token's exchange rate is converted as well, so a single call maps the whole nested
 * structure.
 */
fun Token.toFast(): FastExchangeToken = FastExchangeToken(
    id,
    name,
    shortName,
    exchangeRate.toFast(),
    blockchainType,
)

/**
 * Only the amount is carried over into the domain rate.
 */
fun ExchangeRate.toFast(): FastExchangeRate = FastExchangeRate(
    amount,
)
