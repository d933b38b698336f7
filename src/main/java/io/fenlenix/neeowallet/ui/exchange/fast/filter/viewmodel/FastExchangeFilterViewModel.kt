/*
 * Holds the state of a fast-exchange filter screen: a target token, an optional second "direction"
 * token or All, a paged token list and the exchange ranges for the current pair. loadInitialData
 * must run first, because it sets the lateinit token and type, starts collecting the paged list
 * and triggers the first ranges load. Token clicks and reset replace the second item and reload
 * ranges. Query changes only store queryName and emit a refresh event, and the paging source reads
 * queryName when it next loads.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.exchange.fast.filter.data.FilterItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FastExchangeFilterViewModel(
    private val exchangeInteractor: ExchangeInteractor
) : ViewModel() {

    /**
     * Kept so each new ranges request cancels the previous one and an older, slower response
     * cannot overwrite newer ranges.
     */
    private var rangesJob: Job? = null

    /**
     * Both are assigned only in loadInitialData, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: Token
    private lateinit var type: PreferenceType

    internal var queryName = EMPTY_SEARCH_NAME

    internal val _tokens: MutableStateFlow<PagingData<FastExchangeFilterToken>> =
        MutableStateFlow(PagingData.empty())

    val tokens: StateFlow<PagingData<FastExchangeFilterToken>> = _tokens.asStateFlow()

    private val _refreshTokensEvent = MutableStateFlow(queryName)
    val refreshTokensEvent: StateFlow<String>
        get() = _refreshTokensEvent.asStateFlow()

    /**
     * Id -1 with an empty name is a placeholder until loadInitialData puts the real target token
     * here.
     */
    private val _targetFilterItem = MutableStateFlow(
        FilterItem.Real(FastExchangeFilterToken(-1, ""))
    )
    val targetFilterItem: StateFlow<FilterItem.Real> = _targetFilterItem.asStateFlow()

    private val _additionalFilterItem = MutableStateFlow<FilterItem>(FilterItem.All())
    val additionalFilterItem: StateFlow<FilterItem> = _additionalFilterItem.asStateFlow()

    private val _applyEnabled = MutableStateFlow(false)
    val applyEnabled: StateFlow<Boolean> = _applyEnabled.asStateFlow()

    private val _filterRanges = MutableStateFlow(FastExchangeFilterRanges.DEFAULT)
    val filterRanges: StateFlow<FastExchangeFilterRanges> = _filterRanges.asStateFlow()

    fun loadInitialData(
        token: Token,
        preferenceType: PreferenceType,
        additionalToken: FastExchangeFilterToken?
    ) {
        this.token = token
        this.type = preferenceType

        _targetFilterItem.value =
            FilterItem.Real(FastExchangeFilterToken(token.id, token.shortName))
        additionalToken?.let {
            _additionalFilterItem.value = FilterItem.Real(additionalToken)
        }

        // cachedIn keeps loaded pages alive within viewModelScope, and collectLatest abandons an
        // older PagingData as soon as a newer one arrives.
        viewModelScope.launch {
            // The token source reads the current search query on every load
            exchangeInteractor.fastExchangeFilterTokens { queryName }
                .cachedIn(viewModelScope)
                .collectLatest {
                    _tokens.value = it
                }
        }

        loadFilterRanges()
    }

    fun onTokenClick(token: FastExchangeFilterToken) {
        _additionalFilterItem.value = FilterItem.Real(token)
        loadFilterRanges()
    }

    fun onResetClick() {
        _additionalFilterItem.value = FilterItem.All()
        loadFilterRanges()
    }

    fun onQueryNameChanged(name: String) {
        queryName = name
        // StateFlow ignores a value equal to the current one, so entering the same query again
        // emits no refresh event.
        _refreshTokensEvent.value = name
    }

    private fun loadFilterRanges() {
        // Cancelling first means at most one ranges request runs at a time.
        rangesJob?.cancel()
        rangesJob = viewModelScope.launch {
            try {
                // Apply stays disabled and both items show loading until this request finishes.
                // The finally block restores them after success, failure or cancellation.
                _applyEnabled.value = false
                _targetFilterItem.value = _targetFilterItem.value.setLoading(true)
                _additionalFilterItem.value = _additionalFilterItem.value.setLoading(true)
                // Null when the second item is All, so the ranges are requested for the target
                // token without a direction.
                val directionTokenId =
                    (additionalFilterItem.value as? FilterItem.Real)?.token?.id
                val ranges = exchangeInteractor.fastExchangeFilterRanges(
                    this@FastExchangeFilterViewModel.targetFilterItem.value.token.id,
                    directionTokenId,
                    type
                )
                _filterRanges.value = ranges
            } catch (e: Exception) {
                // Any failed request falls back to the default ranges instead of keeping the
                // previous pair's values.
                _filterRanges.value = FastExchangeFilterRanges.DEFAULT
            } finally {
                _applyEnabled.value = true
                _targetFilterItem.value = _targetFilterItem.value.setLoading(false)
                _additionalFilterItem.value = _additionalFilterItem.value.setLoading(false)
            }
        }
    }

    companion object {
        const val EMPTY_SEARCH_NAME = ""
    }
}
