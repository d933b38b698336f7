/*
 * Coordinates exchange features. It passes create, delete, sign and favorite requests to
 * ExchangeRepository, and it signs exchange transactions with the per-currency repositories from
 * `currencyRepository`. It fetches rate charts from the server and keeps them in
 * GraphicRepository, then reads them back from there. For exchange pairs, the user's own exchanges
 * and a pair's exchanges, it builds Paging pagers: a remote mediator fills the local database, and
 * a paging source reads from that database. Fast-exchange token lists, ranges and listings come
 * straight from the fast-exchange repositories.
 */
package io.fenlenix.neeowallet.model.interactor

import androidx.paging.ExperimentalPagingApi
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.SignRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates.ExchangeRatesGraphicRequest
import io.fenlenix.neeowallet.api.apiV1.message.MessageExchange
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.ExchangeRange
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphic
import io.fenlenix.neeowallet.model.data.FilterExchangeState
import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.data.FilterType
import io.fenlenix.neeowallet.model.data.FilteringVariant
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.model.dataSource.AllExchangesRemoteMediator
import io.fenlenix.neeowallet.model.dataSource.ExchangePairRemoteMediator
import io.fenlenix.neeowallet.model.dataSource.MyExchangeRemoteMediator
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import io.fenlenix.neeowallet.model.repository.GraphicRepository
import io.fenlenix.neeowallet.model.repository.exchange.fast.FastExchangeFilterRepository
import io.fenlenix.neeowallet.model.repository.exchange.fast.FastExchangeRepository
import io.fenlenix.neeowallet.utils.invalidatedOnChange
import io.fenlenix.neeowallet.utils.toCurrency

import kotlinx.coroutines.flow.Flow

class ExchangeInteractor(
    internal val exchangeRepository: ExchangeRepository,
    private val graphicRepository: GraphicRepository,
    private val fastExchangeFilterRepository: FastExchangeFilterRepository,
    private val fastExchangeRepository: FastExchangeRepository,
    private val neeoDatabase: NeeoDatabase
) : CurrencyInteractor() {

	/**
	 * Each fetch call replaces the matching factory field, so each field holds only the factory
	 * built by the latest call of its fetch method.
	 */
	private var allExchangesPagingSourceFactory: InvalidatingPagingSourceFactory<Int, Exchange>? =
		null

	private var myExchangesPagingSourceFactory: InvalidatingPagingSourceFactory<Int, Exchange>? =
		null

	private var exchangePairPagingSourceFactory: InvalidatingPagingSourceFactory<Int, ExchangePair>? =
		null


	suspend fun deleteExchangeRequest(exchangeId: Int) {
		exchangeRepository.deleteExchange(exchangeId)
	}

	suspend fun createExchangeRequest(exchangeRequest: ExchangeRequest): ExchangeResponse {
		return exchangeRepository.createExchange(exchangeRequest)
	}

	suspend fun createExchangePair(pairRequest: PairRequest) {
		exchangeRepository.createPair(pairRequest)
	}

	/**
	 * The currency is found by the short name in `blockchainType`. An empty string is returned if
	 * no repository is registered for it or if it has no key pair for the address. The user and
	 * fee transactions are signed with the same key pair, in that order. A null `parse()` result
	 * throws. Both signatures go to the server with the exchange id, and its message is returned.
	 */
	suspend fun signExchange(exchange: MessageExchange): String {
		val currency = Currency.fromShortName(exchange.blockchainType)
		val repository = currencyRepository[currency] ?: return ""
		val keyPair = repository.getKeyPair(exchange.address) ?: return ""

		val firstSign =
			repository.signTransaction(keyPair, exchange.userTransaction.parse()!!)
		val secondSign = repository.signTransaction(keyPair, exchange.feeTransaction.parse()!!)

		return exchangeRepository.signExchange(
			SignRequest(
				exchange.exchangeId,
				firstSign,
				secondSign
			)
		).message
	}

	suspend fun addExchangePairIntoFavorite(exchangePair: ExchangePair) {
		exchangeRepository.addExchangePairIntoFavorite(exchangePair)
	}

	suspend fun deleteExchangePairIntoFavorite(exchangePairId: Int) {
		exchangeRepository.deleteExchangePairIntoFavorite(exchangePairId)
	}


	/**
	 * The raw items are stored under both currency ids and the group type name before mapping. A
	 * null item list is stored and returned as empty. While mapping, a missing id or time becomes
	 * 0, and an amount or percent that is missing or unparsable becomes 0.0. For example, amount
	 * "1.5" with a null percent gives Data(1.5, 0.0, time).
	 */
	suspend fun loadExchangeRatesGraphic(request: ExchangeRatesGraphicRequest): List<ExchangeRateGraphic> =
		exchangeRepository.getExchangeRatesGraphic(request).let { graphicResponse ->
			graphicRepository.updateGraphic(
				request.firstCurrencyId,
				request.secondCurrencyId,
				request.groupType.name,
				graphicResponse.items ?: emptyList()
			)
			graphicResponse.items?.map { item ->
				ExchangeRateGraphic(
					id = item.id ?: 0,
					rates = item.rates?.map { rate ->
						ExchangeRateGraphic.Data(
							rate.amount?.toDoubleOrNull() ?: 0.0,
							rate.percent?.toDoubleOrNull() ?: 0.0,
							rate.time ?: 0
						)
					} ?: emptyList()
				)
			} ?: emptyList()
		}

	/**
	 * Reads only cached data. The result always has two entries, one per currency, first currency
	 * then second, both for the same group type and date range.
	 */
	suspend fun getExchangeRateGraphic(request: ExchangeRatesGraphicRequest): List<ExchangeRateGraphic> =
		listOf(
			graphicRepository.getGraphic(
				request.firstCurrencyId,
				request.groupType.name,
				request.fromDate,
				request.toDate
			),
			graphicRepository.getGraphic(
				request.secondCurrencyId,
				request.groupType.name,
				request.fromDate,
				request.toDate
			)
		)

	/**
	 * Fetches filter currencies from the server and passes each one's position in the response to
	 * `toCurrency` before saving them. The same list is then mapped to CURRENCY filter types; a
	 * token with id 7 gets tokenId "7".
	 */
	suspend fun loadFilterTypes(): List<FilterType> =
		exchangeRepository.loadCurrenciesForFilter().currencies.also { currencies ->
			exchangeRepository.updateFilteringCurrencies(currencies.mapIndexed { index, tokenShortResponse ->
				tokenShortResponse.toCurrency(index)
			})
		}.map {
			FilterType(
				filteringVariant = FilteringVariant.CURRENCY,
				tokenId = it.id.toString(),
				tokenName = it.shortName
			)
		}

	/**
	 * The offline counterpart of `loadFilterTypes`: it builds the same filter types from
	 * currencies saved earlier.
	 */
	suspend fun getFilterTypes(): List<FilterType> =
		exchangeRepository.getFilteringCurrencies().map {
			FilterType(
				filteringVariant = FilteringVariant.CURRENCY,
				tokenId = it.id.toString(),
				tokenName = it.shortName
			)
		}

	@OptIn(ExperimentalPagingApi::class)
	fun fetchExchangePairs(
		filterState: FilterState?
	): Flow<PagingData<ExchangePair>> {
		// Pages hold 20 items, and the next load starts when the list is within 3 items of an
		// edge. With placeholders off, the list size equals the number of items loaded.
		val pagerConfig = PagingConfig(
			pageSize = 20,
			prefetchDistance = 3,
			enablePlaceholders = false
		)


		// The `when` runs each time the factory makes a source, not when this method is called. A
		// null filterState or filter type therefore throws IllegalArgumentException only when the
		// pager first asks for a source. Each source is tied to the exchange_pairs table through
		// `invalidatedOnChange`.
		exchangePairPagingSourceFactory = InvalidatingPagingSourceFactory {
			when (filterState?.filterType?.filteringVariant) {
				FilteringVariant.ALL ->
					exchangeRepository.getAllExchangePairs(filterState)

				FilteringVariant.CUSTOM ->
					exchangeRepository.getExchangePairsCustom(filterState)

				FilteringVariant.CURRENCY ->
					exchangeRepository.getExchangePairsForOneToken(filterState)

				FilteringVariant.FAVORITE ->
					exchangeRepository.getFavoriteExchangePairs(filterState)

				else -> throw IllegalArgumentException("Filter type is null")
			}.invalidatedOnChange(neeoDatabase, "exchange_pairs")
		}
		// The factory field is a mutable nullable property, so Kotlin cannot smart-cast it. The
		// cast is needed even though the field was just assigned.
		return Pager(
			config = pagerConfig,
			remoteMediator = ExchangePairRemoteMediator(
				filterState,
				exchangeRepository,
				neeoDatabase
			),
			pagingSourceFactory = exchangePairPagingSourceFactory as InvalidatingPagingSourceFactory<Int, ExchangePair>
		).flow
	}

	@OptIn(ExperimentalPagingApi::class)
	fun fetchMyExchanges(
		filterState: FilterState?
	): Flow<PagingData<Exchange>> {
		val pagerConfig = PagingConfig(
			pageSize = 20,
			prefetchDistance = 3,
			enablePlaceholders = false
		)

		// Only CUSTOM uses the filtered query. Every other variant, and a null filterState, falls
		// back to `getAllExchanges(true)`, so unlike `fetchExchangePairs` this never throws on a
		// missing filter.
		myExchangesPagingSourceFactory = InvalidatingPagingSourceFactory {
			when (filterState?.filterType?.filteringVariant) {
				FilteringVariant.CUSTOM ->
					exchangeRepository.getExchangesCustom(filterState)

				else -> exchangeRepository.getAllExchanges(true)
			}.invalidatedOnChange(neeoDatabase, "exchanges")
		}

		return Pager(
			config = pagerConfig,
			remoteMediator = MyExchangeRemoteMediator(
				filterState,
				exchangeRepository,
				neeoDatabase
			),
			pagingSourceFactory = myExchangesPagingSourceFactory as InvalidatingPagingSourceFactory<Int, Exchange>
		).flow
	}

	@OptIn(ExperimentalPagingApi::class)
	fun fetchAllExchanges(
		exchangePairId: Int,
		preferenceType: PreferenceType,
		sort: SortState?,
		filterState: FilterExchangeState?
	): Flow<PagingData<Exchange>> {
		val pagerConfig = PagingConfig(
			pageSize = 20,
			prefetchDistance = 3,
			enablePlaceholders = false
		)
		// BUY and SELL pass each token's sort type as the order strings, and the amount ranges
		// from filterState, to the filtered query. ALL passes the whole sort and ignores
		// filterState; the remote mediator still receives filterState.
		allExchangesPagingSourceFactory = InvalidatingPagingSourceFactory {
			when (preferenceType) {
				PreferenceType.BUY, PreferenceType.SELL ->
					getExchangesByPairIdAndTypeFiltered(
						exchangePairId,
						preferenceType.param,
						sort?.firstTokenSorted?.type,
						sort?.secondTokenSorted?.type,
						filterState?.amountFromLeGe,
						filterState?.amountToLeGe
					)

				PreferenceType.ALL -> exchangeRepository.getAllExchangesByPairId(
					exchangePairId,
					sort
				)
			}.invalidatedOnChange(neeoDatabase, "exchanges")
		}
		return Pager(
			config = pagerConfig,
			remoteMediator = AllExchangesRemoteMediator(
				neeoDatabase,
				exchangeRepository,
				exchangePairId,
				preferenceType,
				sort,
				filterState
			),
			pagingSourceFactory = allExchangesPagingSourceFactory as InvalidatingPagingSourceFactory<Int, Exchange>
		).flow
	}

	@ExperimentalPagingApi
	private fun getExchangesByPairIdAndTypeFiltered(
		exchangePairId: Int,
		preferenceType: String,
		amountFromOrder: String?,
		amountToOrder: String?,
		amountFromLeGe: Pair<Float, Float>?,
		amountToLeGe: Pair<Float, Float>?
	): PagingSource<Int, Exchange> {
		return exchangeRepository.getExchangesByPairIdAndTypeFiltered(
			exchangePairId,
			preferenceType,
			amountFromOrder,
			amountToOrder,
			amountFromLeGe,
			amountToLeGe
		)
	}

	/**
	 * The repository flag is true only for SELL; BUY and ALL both pass false.
	 */
	suspend fun getRanges(exchangePairId: Int, preferenceType: PreferenceType): ExchangeRange =
		exchangeRepository.getRanges(
			exchangePairId,
			preferenceType == PreferenceType.SELL
		)

	/**
	 * `queryBlock` is passed on without being called.
	 */
	fun fastExchangeFilterTokens(queryBlock: () -> String): Flow<PagingData<FastExchangeFilterToken>> =
		fastExchangeFilterRepository.fastExchangeFilterTokens(queryBlock)

	suspend fun fastExchangeFilterRanges(
		targetId: Int,
		additionalId: Int?,
		type: PreferenceType
	): FastExchangeFilterRanges =
		fastExchangeFilterRepository.fastExchangeFilterRanges(targetId, additionalId, type)

	/**
	 * Apart from `targetId` and `preferenceType`, the parameters are passed as functions rather
	 * than values. Their current values are therefore read whenever the repository calls them, not
	 * fixed when this method is called.
	 */
	fun fastExchanges(
		targetId: Int,
		additionalIdGetter: () -> Int?,
		preferenceType: PreferenceType,
		sortGetter: () -> SortState?,
		targetMinGetter: () -> Double?,
		targetMaxGetter: () -> Double?,
		additionalMinGetter: () -> Double?,
		additionalMaxGetter: () -> Double?
	): Flow<PagingData<FastExchange>> = fastExchangeRepository.fastExchanges(
		targetId,
		additionalIdGetter,
		preferenceType,
		sortGetter,
		targetMinGetter,
		targetMaxGetter,
		additionalMinGetter,
		additionalMaxGetter
	)
}
