/*
 * Holds the state behind a paged list of fast exchanges for one token and preference type, and
 * turns sort and filter changes into list refreshes. loadInitialData must run first: it stores the
 * token and type and starts collecting paging data into exchanges. Sort and filter methods update
 * state that the paging request reads through getter lambdas, then flip refreshEvent. Cache and
 * progress flags are plain booleans set by load callbacks, not observable flows.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.list.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.SortedType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchange
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.exchange.fast.filter.data.FastExchangeFilterResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FastExchangeViewModel(
    private val exchangeInteractor: ExchangeInteractor,
) : ViewModel() {
    private var token: Token? = null
    /**
     * lateinit, so reading it before loadInitialData assigns it throws.
     */
    private lateinit var type: PreferenceType

    private val _sortState = MutableStateFlow(SortState())
    val sortState = _sortState.asStateFlow()

    private val _additionalFastExchangeToken =
        MutableStateFlow<FastExchangeFilterToken?>(null)
    val additionalFastExchangeToken = _additionalFastExchangeToken.asStateFlow()

    /**
     * A null range passes null as both min and max.
     */
    private var targetRange: FastExchangeFilterRanges.Range? = null
    private var additionalRange: FastExchangeFilterRanges.Range? = null


    private val _exchanges = MutableStateFlow(PagingData.empty<FastExchange>())
    val exchanges = _exchanges.asStateFlow()

    private var _cacheLoaded = false
    val cacheLoaded: Boolean get() = _cacheLoaded

    private var _progressVisible = false
    val progressVisible: Boolean get() = _progressVisible

    fun loadInitialData(token: Token, preferenceType: PreferenceType) {
        // ALL is rejected before any state is stored, so a failed call changes nothing.
        if (preferenceType == PreferenceType.ALL) {
            throw IllegalArgumentException("Does not support type: $preferenceType")
        }
        this.token = token
        this.type = preferenceType

        viewModelScope.launch {
            // Sort and filters are passed as lambdas, so each read gets the value current at that
            // moment rather than one captured here.
            exchangeInteractor.fastExchanges(
                targetId = token.id,
                additionalIdGetter = { additionalFastExchangeToken.value?.id },
                preferenceType = type,
                sortGetter = { sortState.value },
                targetMinGetter = { targetRange?.min },
                targetMaxGetter = { targetRange?.max },
                additionalMinGetter = { additionalRange?.min },
                additionalMaxGetter = { additionalRange?.max }
            ).cachedIn(viewModelScope).collectLatest {
                // collectLatest drops work on an older PagingData once a newer one arrives.
                _exchanges.value = it
            }
        }
    }

    fun reverseFirstTokenSort() {
        // Sorting by one token clears the other, so at most one column is sorted.
        updateSortState { copy(firstTokenSorted = firstTokenSorted.toggleSortType(), secondTokenSorted = null) }
        emitRefreshEvent()
    }

    fun reverseSecondTokenSort() {
        updateSortState { copy(firstTokenSorted = null, secondTokenSorted = secondTokenSorted.toggleSortType()) }
        emitRefreshEvent()
    }

    private fun updateSortState(action: SortState.() -> SortState) {
        _sortState.value = this.sortState.value.action()
    }

    /**
     * Example: null gives DESC, DESC gives ASC, and ASC gives DESC, so the first press on an
     * unsorted column sorts descending.
     */
    private fun SortedType?.toggleSortType(): SortedType =
        when (this) {
            SortedType.ASC -> SortedType.DESC
            SortedType.DESC -> SortedType.ASC
            else -> SortedType.DESC
        }

    fun handleFilterResult(result: FastExchangeFilterResult) {
        // All filter state is written before the refresh flip, so a reload triggered by it reads
        // the new values.
        _additionalFastExchangeToken.value = result.additionalToken
        targetRange = result.targetRange
        additionalRange = result.additionalRange
        emitRefreshEvent()
    }

    // used to refresh list
    private val _refreshEvent = MutableStateFlow(false)
    val refreshEvent: StateFlow<Boolean> = _refreshEvent.asStateFlow()
    private fun emitRefreshEvent() {
        // StateFlow ignores a value equal to its current one, so the flag is inverted (false,
        // true, false) to make every call emit.
        _refreshEvent.value = !refreshEvent.value
    }

    fun onCacheLoaded() {
        _cacheLoaded = true
    }

    fun onManualRefreshStarted() {
        // Either start callback shows progress; only onExchangesLoadingCompleted hides it.
        _progressVisible = true
    }

    fun onRemoteLoadingWithEmptyCacheStarted() {
        _progressVisible = true
    }

    fun onExchangesLoadingCompleted() {
        _progressVisible = false
    }
}
