/*
 * Joins the remote exchange and currency services with local exchange storage in `ExchangeDao`.
 * Each loader runs its API call inside `networkUtil.retry` and reads the access token from the
 * inherited `preferencesDao` inside that block. The local methods return `PagingSource` objects or
 * delete rows, and they read the same `FilterState` fields the loaders send. That lets a filtered
 * load be matched with a query or delete over the same stored rows. For exchanges inside one pair,
 * the sell/buy type and the amount ranges choose which DAO query runs. The "Both" range case is
 * checked before the single-range cases.
 */
package io.fenlenix.neeowallet.model.repository

import androidx.paging.PagingSource
import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyApi
import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangesResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.SignRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.SignResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangePair.ExchangePairResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangePair.FavoriteRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates.ExchangeRatesGraphicRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates.ExchangeRatesGraphicResponse
import io.fenlenix.neeowallet.api.apiV2.exchange.ExchangeApiV2
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.RangesResponse
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.data.CurrencyEntity
import io.fenlenix.neeowallet.model.data.ExchangeRange
import io.fenlenix.neeowallet.model.data.FilterExchangeState
import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.database.dao.ExchangeDao
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import timber.log.Timber

/**
 * `exchangeApi` and `exchangeApiV2` are internal rather than private, so other code in the module
 * can reach both API versions directly. `currencyApi` and the DAO are only used through this
 * class.
 */
class ExchangeRepository(
    internal val exchangeApi: ExchangeApi,
    private val currencyApi: CurrencyApi,
    internal val exchangeApiV2: ExchangeApiV2,
    private val exchangeDao: ExchangeDao,
) : BaseNetworkRepository() {

    /**
     * Holds the literal `groupType` values sent by `getExchangeRatesGraphic`, one for each
     * `ExchangeRatesGroupType` constant.
     */
    companion object {
        private const val EXCHANGE_RATES_GRAPHIC_HOUR = "hour"
        private const val EXCHANGE_RATES_GRAPHIC_DAY = "day"
    }

    /**
     * Picks the query parameters from the filtering variant. A matched variant means `filterState`
     * is non-null, so those branches read it directly. A null state, a null filter type or any
     * unlisted variant goes to the last branch, which sends only the token and page, with no
     * volume ordering.
     */
    suspend fun loadExchangesPairs(
        filterState: FilterState?,
        page: Int
    ): ExchangePairResponse = networkUtil.retry {
        val accessToken = preferencesDao.accessToken

        when (filterState?.filterType?.filteringVariant) {
            FilteringVariant.FAVORITE -> exchangeApi.getExchangePairs(
                accessToken,
                isFavorite = true,
                volume = filterState.ascOrDesc.type,
                page = page
            )
            FilteringVariant.ALL -> exchangeApi.getExchangePairs(
                accessToken,
                volume = filterState.ascOrDesc.type,
                page = page
            )
            // Either currency id may be null, and a null one is passed on as null rather than
            // causing a failure.
            FilteringVariant.CUSTOM -> exchangeApi.getExchangePairs(
                accessToken,
                firstCurrencyId = filterState.filterFirstId?.id?.toString(),
                secondCurrencyId = filterState.filterSecondId?.id?.toString(),
                volume = filterState.ascOrDesc.type,
                page = page
            )
            else -> exchangeApi.getExchangePairs(accessToken, page = page)
        }
    }

    /**
     * Loads the currencies the filter screen offers. `updateFilteringCurrencies` and
     * `getFilteringCurrencies` store and read them locally.
     */
    suspend fun loadCurrenciesForFilter(): CurrencyResponse = networkUtil.retry {
        val accessToken = preferencesDao.accessToken
        currencyApi.getCurrenciesForFilter(accessToken)
    }

    /**
     * Returns stored favorite pairs ordered by `ascOrDesc.type`. `deleteFavoriteExchangePairs`
     * clears the same set.
     */
    fun getFavoriteExchangePairs(filterState: FilterState): PagingSource<Int, ExchangePair> {
        return exchangeDao.getFavoriteExchangePairs(filterState.ascOrDesc.type)
    }

    fun deleteFavoriteExchangePairs() {
        exchangeDao.deleteFavoriteExchangePairs()
    }

    /**
     * Same as the favorite query but over all stored pairs, with the same ordering parameter.
     */
    fun getAllExchangePairs(filterState: FilterState): PagingSource<Int, ExchangePair> {
        return exchangeDao.getAllExchangePairs(filterState.ascOrDesc.type)
    }

    fun deleteAllExchangePairs() {
        exchangeDao.deleteAllExchangePairs()
    }

    /**
     * Both ids may be null and are passed to the DAO unchanged. `deleteExchangePairsCustom` takes
     * the same two ids, without the ordering value.
     */
    fun getExchangePairsCustom(
        filterState: FilterState
    ): PagingSource<Int, ExchangePair> {
        return exchangeDao.getExchangePairsByIds(
            filterState.filterFirstId?.id,
            filterState.filterSecondId?.id,
            filterState.ascOrDesc.type
        )
    }

    fun deleteExchangePairsCustom(filterState: FilterState) {
        exchangeDao.deleteExchangePairsByIds(
            filterState.filterFirstId?.id,
            filterState.filterSecondId?.id
        )
    }

    /**
     * The parameter is nullable, but the `!!` makes a non-null state a precondition: a null
     * argument throws `NullPointerException` before the DAO is called.
     */
    fun getExchangePairsForOneToken(
        filterState: FilterState?
    ): PagingSource<Int, ExchangePair> {
        return exchangeDao.getExchangePairsByOneId(
            filterState!!.filterType.tokenId,
            filterState.ascOrDesc.type
        )
    }

    fun deleteExchangePairsForOneToken(
        filterState: FilterState
    ) {
        exchangeDao.deleteExchangePairsByOneId(filterState.filterType.tokenId)
    }

    /**
     * The third DAO argument is always `true` here, so callers cannot choose it. The matching
     * delete passes the same `true`, so it targets the rows this query returns.
     */
    fun getExchangesCustom(filterState: FilterState): PagingSource<Int, Exchange> {
        return exchangeDao.getExchangesByCurrencyIds(
            filterState.filterFirstId?.id,
            filterState.filterSecondId?.id,
            true
        )
    }

    fun deleteExchangesCustom(filterState: FilterState) {
        exchangeDao.deleteExchangesByCurrencyIds(
            filterState.filterFirstId?.id,
            filterState.filterSecondId?.id,
            true
        )
    }

    /**
     * `isMy` goes straight through to the DAO. `deleteAllExchanges` takes the same flag to clear
     * the matching rows.
     */
    fun getAllExchanges(isMy: Boolean): PagingSource<Int, Exchange> = exchangeDao.getAllExchanges(isMy)

    fun deleteAllExchanges(isMy: Boolean) {
        exchangeDao.deleteAllExchanges(isMy)
    }

    /**
     * A null sort, or a null side inside it, passes null for that token's order.
     */
    fun getAllExchangesByPairId(
        exchangePairId: Int,
        sort: SortState?
    ): PagingSource<Int, Exchange> = exchangeDao.getAllExchangesByPairId(exchangePairId, sort?.firstTokenSorted?.type, sort?.secondTokenSorted?.type)

    /**
     * Removes only the rows stored for one page of one pair. Other pages stay, and the paging
     * source can keep showing them.
     */
    fun deleteAllExchangesByPairIdAndPage(exchangePairId: Int, page: Int) {
        exchangeDao.deleteAllExchangesByPairIdAndPage(exchangePairId, page)
    }

    /**
     * Only one DAO query runs, chosen from which ranges and orders are set. Example:
     * `amountFromLeGe` = (1.0, 5.0) with `amountToLeGe` null goes to the From query with min 1.0
     * and max 5.0. The order strings are passed along unchanged.
     */
    fun getExchangesByPairIdAndTypeFiltered(
        exchangePairId: Int,
        preferenceType: String,
        amountFromOrder: String?,
        amountToOrder: String?,
        amountFromLeGe: Pair<Float, Float>?,
        amountToLeGe: Pair<Float, Float>?
    ): PagingSource<Int, Exchange> {
        // The range pairs are (min, max), and each DAO query takes min before max. The "Both"
        // branch has to stay first, because either single-range branch would also match when
        // both ranges are set.
        return when {
            amountFromLeGe != null && amountToLeGe != null -> {
                exchangeDao.getExchangesByPairIdAndTypeFilteredBoth(
                    exchangePairId,
                    preferenceType,
                    amountFromOrder,
                    amountToOrder,
                    amountFromLeGe.first,
                    amountFromLeGe.second,
                    amountToLeGe.first,
                    amountToLeGe.second
                )
            }
            amountFromLeGe != null -> {
                exchangeDao.getExchangesByPairIdAndTypeFilteredFrom(
                    exchangePairId,
                    preferenceType,
                    amountFromOrder,
                    amountToOrder,
                    amountFromLeGe.first,
                    amountFromLeGe.second
                )
            }
            amountToLeGe != null -> {
                exchangeDao.getExchangesByPairIdAndTypeFilteredTo(
                    exchangePairId,
                    preferenceType,
                    amountFromOrder,
                    amountToOrder,
                    amountToLeGe.first,
                    amountToLeGe.second
                )
            }
            else -> {
                // With no range and no order, the plain type query is used. If at least one order
                // is set, the sorted query gets both order strings, and either one may still be
                // null.
                if (amountFromOrder == null && amountToOrder == null) {
                    exchangeDao.getExchangeByPairIdAndType(exchangePairId, preferenceType)
                } else {
                    exchangeDao.getExchangesByPairIdAndTypeSorted(exchangePairId, preferenceType, amountFromOrder, amountToOrder)
                }
            }
        }
    }

    /**
     * Mirrors the branch order of `getExchangesByPairIdAndTypeFiltered` (both ranges, then from,
     * then to, then none), so the same filter removes the rows it would show. Order arguments are
     * not taken because they change row order, not which rows match. Deletion is limited to one
     * page number.
     */
    fun deleteExchangesByPagePairIdAndTypeFiltered(
        exchangePairId: Int,
        pageNumber: Int,
        preferenceType: String,
        amountFromLeGe: Pair<Float, Float>?,
        amountToLeGe: Pair<Float, Float>?
    ) {
        when {
            amountFromLeGe != null && amountToLeGe != null -> {
                exchangeDao.deleteExchangesByPagePairIdAndTypeFilteredBoth(
                    exchangePairId,
                    pageNumber,
                    preferenceType,
                    amountFromLeGe.first,
                    amountFromLeGe.second,
                    amountToLeGe.first,
                    amountToLeGe.second
                )
            }
            amountFromLeGe != null -> {
                exchangeDao.deleteExchangesByPagePairIdAndTypeFilteredFrom(
                    exchangePairId,
                    pageNumber,
                    preferenceType,
                    amountFromLeGe.first,
                    amountFromLeGe.second
                )
            }
            amountToLeGe != null -> {
                exchangeDao.deleteExchangesByPagePairIdAndTypeFilteredTo(
                    exchangePairId,
                    pageNumber,
                    preferenceType,
                    amountToLeGe.first,
                    amountToLeGe.second
                )
            }
            else -> {
                exchangeDao.deleteExchangesByPagePairIdAndType(exchangePairId, pageNumber, preferenceType)
            }
        }
    }

    /**
     * A null `preferenceType` sends a null parameter instead of a sell/buy value.
     */
    suspend fun loadRanges(
        exchangePairId: Int,
        preferenceType: PreferenceType?
    ): RangesResponse = networkUtil.retry {
        val accessToken = preferencesDao.accessToken
        exchangeApiV2.getExchangesRanges(accessToken, exchangePairId, preferenceType?.param)
    }

    /**
     * Reads stored ranges for the pair. The side is chosen by a Boolean here, while `loadRanges`
     * takes a `PreferenceType`.
     */
    suspend fun getRanges(
        exchangePairId: Int,
        sellOrBuy: Boolean,
    ): ExchangeRange {
        return exchangeDao.getExchangeRanges(exchangePairId, sellOrBuy)
    }

    suspend fun loadMyExchangesFiltered(
        page: Int,
        filterState: FilterState?
    ): ExchangesResponse = networkUtil.retry {
        // Only CUSTOM sends currency ids. Every other variant, and a null filter type, sends just
        // sell/buy and page; a null filter state sends only the page.
        when (filterState?.filterType?.filteringVariant) {
            FilteringVariant.CUSTOM -> {
                exchangeApiV2.getMyExchanges(
                    accessToken = preferencesDao.accessToken,
                    firstCurrencyId = filterState.filterFirstId?.id?.toString(),
                    secondCurrencyId = filterState.filterSecondId?.id?.toString(),
                    preferenceType = filterState.preferenceType.param,
                    page = page
                )
            }
            else -> {
                // With a null `filterState`, the sell/buy parameter is null too, so only the token
                // and page are sent.
                exchangeApiV2.getMyExchanges(
                    accessToken = preferencesDao.accessToken,
                    preferenceType = filterState?.preferenceType?.param,
                    page = page
                )
            }
        }
    }

    /**
     * Each range pair is read as (min, max): `first` becomes the `Ge` bound and `second` the `Le`
     * bound. Example: `amountFromLeGe` = (2.0f, 10.0f) sends `amountFromGe` "2.0" and
     * `amountFromLe` "10.0". A null filter state leaves all four bounds null.
     */
    suspend fun loadExchangersById(
        exchangePairId: Int,
        preferenceType: PreferenceType,
        sort: SortState?,
        page: Int,
        exchangeFilterState: FilterExchangeState?
    ): ExchangesResponse = networkUtil.retry {
        // Writes the whole filter state to the debug log under the "Request" tag. This happens
        // inside the retry block, on each run of that block.
        Timber.tag("Request").d(exchangeFilterState.toString())

        exchangeApiV2.getAllExchanges(
            accessToken = preferencesDao.accessToken,
            exchangePairId = exchangePairId,
            preferenceType = preferenceType.param,
            amountFromGe = exchangeFilterState?.amountFromLeGe?.first?.toString(),
            amountFromLe = exchangeFilterState?.amountFromLeGe?.second?.toString(),
            amountFromOrder= sort?.firstTokenSorted?.type,
            amountToOrder = sort?.secondTokenSorted?.type,
            amountToGe = exchangeFilterState?.amountToLeGe?.first?.toString(),
            amountToLe = exchangeFilterState?.amountToLeGe?.second?.toString(),
            page = page,
        )
    }

    /**
     * Passes 1 to `retry`, while every other wrapped call here uses its default argument.
     */
    suspend fun createExchange(
        exchangeRequest: ExchangeRequest
    ): ExchangeResponse = networkUtil.retry(1) {
        exchangeApi.createExchange(preferencesDao.accessToken, exchangeRequest)
    }

    suspend fun deleteExchange(
        exchangeId: Int
    ): ExchangeResponse = networkUtil.retry {
        exchangeApi.deleteExchange(preferencesDao.accessToken, exchangeId)
    }

    suspend fun signExchange(
        signRequest: SignRequest
    ): SignResponse = networkUtil.retry {
        exchangeApi.signExchange(preferencesDao.accessToken, signRequest)
    }

    /**
     * Runs the call through `retry` but discards the response, so callers only learn whether it
     * threw.
     */
    suspend fun createPair(
        pairRequest: PairRequest
    ) {
        networkUtil.retry {
            exchangeApi.createPair(preferencesDao.accessToken, pairRequest)
        }
    }

    /**
     * Unlike the loaders, this call is not wrapped in `networkUtil.retry`. Any exception from it
     * reaches the caller directly, and its result is discarded. The local favorite rows are not
     * changed here.
     */
    suspend fun addExchangePairIntoFavorite(
        exchangePair: ExchangePair
    ) {
        exchangeApi.setFavorite(preferencesDao.accessToken, FavoriteRequest(exchangePair.exchangePairId))
    }

    /**
     * Not retried either, and it takes the pair id directly rather than an `ExchangePair`.
     */
    suspend fun deleteExchangePairIntoFavorite(exchangePairId: Int) {
        exchangeApi.deleteFavorite(preferencesDao.accessToken, exchangePairId)
    }

    suspend fun getExchangeRatesGraphic(
        request: ExchangeRatesGraphicRequest
    ): ExchangeRatesGraphicResponse = networkUtil.retry {
        exchangeApi.getExchangeRatesGraphic(
            preferencesDao.accessToken,
            firstCurrencyId = request.firstCurrencyId,
            secondCurrencyId = request.secondCurrencyId,
            fromDate = request.fromDate,
            toDate = request.toDate,
            groupType = when (request.groupType) {
                ExchangeRatesGraphicRequest.ExchangeRatesGroupType.HOUR -> EXCHANGE_RATES_GRAPHIC_HOUR
                ExchangeRatesGraphicRequest.ExchangeRatesGroupType.DAY -> EXCHANGE_RATES_GRAPHIC_DAY
            }
        )
    }

    /**
     * Replaces or updates the stored filter currencies through the DAO. The network is not
     * contacted.
     */
    suspend fun updateFilteringCurrencies(currencies: List<CurrencyEntity>) {
        exchangeDao.updateFilterCurrencies(currencies)
    }

    /**
     * Returns whatever filter currencies are stored locally. Before `updateFilteringCurrencies`
     * has run, this is whatever the DAO already holds.
     */
    suspend fun getFilteringCurrencies(): List<CurrencyEntity> {
        return exchangeDao.getFilterCurrencies()
    }
}
