/*
 * Loads and shapes exchange-rate chart data for two currencies over a day or a week, and publishes
 * it as CachedResource states through graphicData. loadGraphic first shows stored rates if each
 * series has enough points, then replaces them with freshly loaded rates, or falls back to the
 * stored ones if loading fails. Each result goes through clearUiAndMapTo, which turns rates into
 * chart entries with bounds and keeps them in graphicDataUi. applyGraphicCurrencyIdFilter then
 * narrows these to one currency or merges them, so a filter change can re-publish the kept series
 * without loading again.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.mikephil.charting.data.Entry

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates.ExchangeRatesGraphicRequest
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphic
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicInfo
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicPeriod
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicType
import io.fenlenix.neeowallet.model.data.ExchangeRateGraphicUI
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.components.graphic.RealValue
import io.fenlenix.neeowallet.utils.CachedResource
import io.fenlenix.neeowallet.utils.cancelIfActive
import io.fenlenix.neeowallet.utils.isSuccessCache
import io.fenlenix.neeowallet.utils.logError

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExchangesShopFragmentViewModel(
    private val exchangeInteractor: ExchangeInteractor
) : ViewModel() {

    companion object {
        private val GRAPHIC_PERIOD_TYPE_DEFAULT = ExchangeRateGraphicPeriod.DAY
    }

    /**
     * Null shows every currency's series together; otherwise it holds the id as text, matched
     * against ExchangeRateGraphicUI.id, which is built from graphic.id.toString().
     */
    private var graphicCurrencyIdFilter: String? = null

    /**
     * Starts as a standalone Job so the first loadGraphic has something to call cancelIfActive on;
     * each load replaces it with its own launched job.
     */
    private var graphicLoadJob: Job = Job()

    private val _graphicPeriod = MutableLiveData<ExchangeRateGraphicPeriod>(GRAPHIC_PERIOD_TYPE_DEFAULT)

    val graphicPeriod: LiveData<ExchangeRateGraphicPeriod>
        get() = _graphicPeriod

    /**
     * Series from the last mapped result, kept so changeGraphicCurrencyFilter can re-filter
     * without a new request; clearUiAndMapTo rebuilds it on the main thread.
     */
    private val graphicDataUi = mutableListOf<ExchangeRateGraphicUI>()

    private val _graphicData = MutableLiveData<CachedResource<ExchangeRateGraphicInfo>>(CachedResource.LoadingFromCache())

    val graphicData: LiveData<CachedResource<ExchangeRateGraphicInfo>>
        get() = _graphicData

    fun changeGraphicPeriodType(period: ExchangeRateGraphicPeriod, firstCurrencyId: Int, secondCurrencyId: Int) {

        // Picking the period already shown does nothing, so no request is repeated.
        if (_graphicPeriod.value == period) return

        _graphicPeriod.value = period

        loadGraphic(firstCurrencyId, secondCurrencyId)
    }

    /**
     * Only stores the filter and publishes nothing; the next clearUiAndMapTo applies it.
     */
    fun initGraphicCurrencyFilter(currencyId: Int?) {
        this.graphicCurrencyIdFilter = currencyId?.toString()
    }

    fun changeGraphicCurrencyFilter(currencyId: Int?) {

        val currentPeriod = _graphicPeriod.value ?: return

        this.graphicCurrencyIdFilter = currencyId?.toString()

        // Both flags false make applyGraphicCurrencyIdFilter publish LoadingFromCache and then
        // SuccessUpdated for the already-kept series.
        applyGraphicCurrencyIdFilter(
            graphicCurrencyIdFilter,
            graphicDataUi,
            currentPeriod,
            false,
            false
        )
    }

    fun loadGraphic(firstCurrencyId: Int, secondCurrencyId: Int) {

        // The period is read once here, so the running job keeps using it even if the period
        // changes later.
        val graphicPeriod = _graphicPeriod.value ?: return

        graphicLoadJob.cancelIfActive()

        _graphicData.postValue(CachedResource.LoadingFromCache())

        graphicLoadJob = viewModelScope.launch(Dispatchers.IO) {

            // Stored rates are read first, before any network call, and are reused in the failure
            // branch below.
            val cachedData = exchangeInteractor.getExchangeRateGraphic(
                request = createGraphicRequest(graphicPeriod, firstCurrencyId, secondCurrencyId)
            )

            // Minimum points per series for the stored rates to count as complete: one per hour
            // for a day, one per day for a week, matching the grouping in createGraphicRequest.
            val minCountItem = when (graphicPeriod) {
                ExchangeRateGraphicPeriod.DAY -> 24
                ExchangeRateGraphicPeriod.WEEK -> 7
            }

            // Show the cached graphic only when every currency has enough points
            if (cachedData.all { rates -> rates.rates.size >= minCountItem }) {
                withContext(Dispatchers.Main) {
                    clearUiAndMapTo(
                        ratesGraphic = cachedData,
                        firstCurrencyId = firstCurrencyId,
                        secondCurrencyId = secondCurrencyId,
                        graphicPeriod = graphicPeriod,
                        isFromCache = true,
                        isFinal = false
                    )
                }
            }

            try {
                val rawData = exchangeInteractor.loadExchangeRatesGraphic(
                    request = createGraphicRequest(
                        graphicPeriod = graphicPeriod,
                        firstCurrencyId = firstCurrencyId,
                        secondCurrencyId = secondCurrencyId
                    )
                )
                withContext(Dispatchers.Main) {
                    clearUiAndMapTo(
                        ratesGraphic = rawData,
                        firstCurrencyId = firstCurrencyId,
                        secondCurrencyId = secondCurrencyId,
                        graphicPeriod = graphicPeriod,
                        isFromCache = false,
                        isFinal = true
                    )
                }
            } catch (cancel: CancellationException) {
                // cancelled by a newer load, nothing to report
            } catch (t: Exception) {

                // Error is shown unless the current value passes isSuccessCache and stored rates
                // exist; in that case the stored rates are published again as the final CacheOnly
                // result.
                if (!_graphicData.value!!.isSuccessCache() || cachedData.isEmpty()) {
                    _graphicData.postValue(CachedResource.Error(t.message ?: ""))
                } else {
                    withContext(Dispatchers.Main) {
                        clearUiAndMapTo(
                            ratesGraphic = cachedData,
                            firstCurrencyId = firstCurrencyId,
                            secondCurrencyId = secondCurrencyId,
                            graphicPeriod = graphicPeriod,
                            isFromCache = true,
                            isFinal = true
                        )
                    }
                }
                logError(t)
            }
        }
    }

    /**
     * Rebuilds graphicDataUi from scratch, then publishes it through the current filter. Callers
     * run it on the main thread, since it sets LiveData values directly.
     */
    internal fun clearUiAndMapTo(
        ratesGraphic: List<ExchangeRateGraphic>,
        firstCurrencyId: Int,
        secondCurrencyId: Int,
        graphicPeriod: ExchangeRateGraphicPeriod,
        isFromCache: Boolean,
        isFinal: Boolean
    ) {
        graphicDataUi.clear()

        ratesGraphic.forEach { graphic ->
            val currencyId = graphic.id.toString()
            // If both ids are the same, the first branch wins and the line is green.
            val colorAttrId = when (graphic.id) {
                firstCurrencyId -> R.attr.uiKitGreenColor
                secondCurrencyId -> R.attr.uiKitRedColor_50
                else -> R.attr.uiKitGreenColor
            }
            // Example: amounts 1.2, 1.5, 1.1 give minAmount 1.1 and maxAmount 1.5.
            var minAmount: Double = Double.MAX_VALUE
            // Double.MIN_VALUE is the smallest positive double, not the most negative; amounts are
            // never negative, while percents can be, so their max starts at -Double.MAX_VALUE. With
            // no rates at all, the bounds stay at these start values.
            var maxAmount: Double = Double.MIN_VALUE
            val entriesAmount = graphic.rates.map { data ->
                minAmount = min(minAmount, data.amount)
                maxAmount = max(maxAmount, data.amount)
                return@map Entry(data.time.toFloat(), data.amount.toFloat())
            }

            // Example: percents -2.0 and 0.5 give minPercent -2.0 and maxPercent 0.5.
            var minPercent: Double = Double.MAX_VALUE
            var maxPercent: Double = -Double.MAX_VALUE
            val entriesPercent = graphic.rates.map { data ->
                minPercent = min(minPercent, data.percent)
                maxPercent = max(maxPercent, data.percent)
                // The third Entry argument is the chart library's data slot; it carries the amount
                // so the percent chart can show the real rate at each point.
                return@map Entry(data.time.toFloat(), data.percent.toFloat(), RealValue(data.amount))
            }

            graphicDataUi.add(
                ExchangeRateGraphicUI(
                    id = currencyId,
                    colorAttrRes = colorAttrId,
                    data = entriesAmount,
                    percents = entriesPercent,
                    minValue = minAmount,
                    maxValue = maxAmount,
                    minPercent = minPercent,
                    maxPercent = maxPercent
                )
            )
        }

        // The stored filter is applied on every rebuild, so a newly loaded result keeps the user's
        // currency choice.
        applyGraphicCurrencyIdFilter(
            currencyId = graphicCurrencyIdFilter,
            data = graphicDataUi,
            graphicPeriod = graphicPeriod,
            isFromCache = isFromCache,
            isFinal = isFinal
        )
    }


    private fun createGraphicRequest(
        graphicPeriod: ExchangeRateGraphicPeriod,
        firstCurrencyId: Int,
        secondCurrencyId: Int
    ): ExchangeRatesGraphicRequest {
        // Example: for DAY, fromDate is now minus 86,400,000 ms, grouped by HOUR; for WEEK, now
        // minus 604,800,000 ms, grouped by DAY.
        val now = System.currentTimeMillis()
        return ExchangeRatesGraphicRequest(
            firstCurrencyId = firstCurrencyId,
            secondCurrencyId = secondCurrencyId,
            fromDate = now - TimeUnit.DAYS.toMillis(when (graphicPeriod) {
                ExchangeRateGraphicPeriod.DAY -> 1
                ExchangeRateGraphicPeriod.WEEK -> 7
            }),
            toDate = now,
            groupType = when (graphicPeriod) {
                ExchangeRateGraphicPeriod.DAY -> ExchangeRatesGraphicRequest.ExchangeRatesGroupType.HOUR
                ExchangeRateGraphicPeriod.WEEK -> ExchangeRatesGraphicRequest.ExchangeRatesGroupType.DAY
            }
        )
    }

    /**
     * Builds one ExchangeRateGraphicInfo from the series and picks the CachedResource state from
     * the two flags.
     */
    private fun applyGraphicCurrencyIdFilter(
        currencyId: String?,
        data: List<ExchangeRateGraphicUI>,
        graphicPeriod: ExchangeRateGraphicPeriod,
        isFromCache: Boolean,
        isFinal: Boolean
    ) {
        val newInfo: ExchangeRateGraphicInfo

        if (currencyId != null) {
            // The first series whose id matches is used; if none matches, NULL is published.
            val filteredData = data.find { it.id == currencyId }

            newInfo = if (filteredData != null) {
                ExchangeRateGraphicInfo(
                    rates = listOf(filteredData),
                    maxValue = filteredData.maxValue,
                    minValue = filteredData.minValue,
                    maxPercent = filteredData.maxPercent,
                    minPercent = filteredData.minPercent,
                    graphicType = ExchangeRateGraphicType.ONE_CURRENCY,
                    graphicPeriod = graphicPeriod
                )
            } else ExchangeRateGraphicInfo.NULL

        } else {
            // Bounds span every currency so both lines share one scale. With an empty list they
            // stay at their start values.
            var maxAmount: Double = Double.MIN_VALUE
            var minAmount: Double = Double.MAX_VALUE
            var maxPercent: Double = -Double.MAX_VALUE
            var minPercent: Double = Double.MAX_VALUE
            data.forEach {
                minAmount = min(minAmount, it.minValue)
                maxAmount = max(maxAmount, it.maxValue)

                minPercent = min(minPercent, it.minPercent)
                maxPercent = max(maxPercent, it.maxPercent)
            }
            newInfo = ExchangeRateGraphicInfo(
                rates = data,
                maxValue = maxAmount,
                minValue = minAmount,
                maxPercent = maxPercent,
                minPercent = minPercent,
                graphicType = ExchangeRateGraphicType.TWO_CURRENCIES,
                graphicPeriod = graphicPeriod
            )
        }

        // Cache and final gives CacheOnly, the failed-load fallback. Cache alone gives
        // SuccessCache, shown before the load ends. Final alone gives SuccessUpdated for fresh
        // rates.
        if (isFromCache && isFinal) {
            _graphicData.value = CachedResource.CacheOnly(newInfo)
        } else if (isFromCache) {
            _graphicData.value = CachedResource.SuccessCache(newInfo)
        } else if (!isFromCache && isFinal) {
            _graphicData.value = CachedResource.SuccessUpdated(newInfo)
        } else {
            // Reached only when neither flag is set, as from changeGraphicCurrencyFilter; both
            // values are set one after the other with the same data.
            _graphicData.value = CachedResource.LoadingFromCache(newInfo)
            _graphicData.value = CachedResource.SuccessUpdated(newInfo)
        }
    }
}
