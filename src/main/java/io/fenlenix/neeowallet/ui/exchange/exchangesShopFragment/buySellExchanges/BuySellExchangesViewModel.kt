/*
 * Holds the state behind a buy/sell exchange list: a paged exchange flow, the filter, the sort
 * state and the slider ranges for the filter. loadRanges first publishes ranges from
 * exchangeInteractor, then replaces them with ranges from exchangeRepository if that network call
 * succeeds. loadAllExchanges must run before exchanges is read, and it takes the current sort and
 * filter at call time, so later changes to them apply only on the next call.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.SortState
import io.fenlenix.neeowallet.model.data.FilterExchangeState
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.SortedType
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class BuySellExchangesViewModel(
    private val exchangeRepository: ExchangeRepository,
    private val exchangeInteractor: ExchangeInteractor
) : ViewModel() {

    /**
     * Replaced on each loadAllExchanges call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exchanges: Flow<PagingData<Exchange>>
        private set

    val exchangesLoadingState = MutableLiveData(LoadingState.SUCCESS)
    val manualRefreshing = MutableLiveData(false)

    private val _mutableFilterExchanges = MutableLiveData(FilterExchangeState())
    val exchangeFilter: LiveData<FilterExchangeState>
        get() = _mutableFilterExchanges

    val sortState = MutableLiveData(SortState())

    val slidersLoadingLive = MutableLiveData<Resource<FilterExchangeState>?>(null)

    val isSliderActive = MutableLiveData(false)

    fun updateExchangeFilter(updater: (FilterExchangeState) -> FilterExchangeState) {
        // The updater receives the current filter and its result replaces it; setValue is
        // synchronous, so this must be called on the main thread.
        _mutableFilterExchanges.value = updater(_mutableFilterExchanges.value!!)
    }

    fun loadRanges(exchangePairId: Int, preferenceType: PreferenceType) {
        // Set with setValue on the caller's thread; the updates inside the coroutine use postValue
        // because they run on Dispatchers.IO.
        slidersLoadingLive.value = Resource.Loading()

        viewModelScope.launch(Dispatchers.IO) {

            val localValues = exchangeInteractor.getRanges(exchangePairId, preferenceType)
            // Local ranges are posted before the network call, so the sliders have values even
            // when the remote load fails.
            slidersLoadingLive.postValue(
                Resource.Success(
                    FilterExchangeState(
                        localValues.fromMin to localValues.fromMax,
                        localValues.toMin to localValues.toMax,
                    )
                )
            )
            try {
                val remoteValue = exchangeRepository.loadRanges(exchangePairId, preferenceType)

                slidersLoadingLive.postValue(
                    Resource.Success(
                        FilterExchangeState(
                            remoteValue.currencyFrom.toPair(),
                            remoteValue.currencyTo.toPair(),
                        )
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
                // The error result is not published; the locally loaded ranges stay shown
                Resource.Error<FilterExchangeState>(e.message ?: "Network exception")
            }
        }
    }

    private fun updateSortState(updater: SortState.() -> SortState) {
        // The non-null assertion relies on sortState starting as SortState(); the updater then
        // returns a further modified copy.
        sortState.value = sortState.value!!.copy().updater()
    }

    /**
     * Sorting by one token clears the other token's sort, so only one column is sorted at a time.
     */
    fun reverseFirstTokenSort() = updateSortState {
        copy(firstTokenSorted = reverseSorted(this.firstTokenSorted), secondTokenSorted = null)
    }

    fun reverseSecondTokenSort() = updateSortState {
        copy(firstTokenSorted = null, secondTokenSorted = reverseSorted(this.secondTokenSorted))
    }

    /**
     * Cycles the order: null goes to DESC, DESC goes to ASC and ASC goes back to DESC.
     */
    private fun reverseSorted(sort: SortedType?) = when (sort) {
        SortedType.ASC -> SortedType.DESC
        SortedType.DESC -> SortedType.ASC
        else -> SortedType.DESC
    }

    fun loadAllExchanges(
        id: Int,
        preferenceType: PreferenceType,
        sort: SortState? = sortState.value,
        exchangeFilterState: FilterExchangeState? = _mutableFilterExchanges.value
    ) {
        // Each call builds a new flow; cachedIn shares its loaded pages with later collectors for
        // as long as viewModelScope lives.
        exchanges = exchangeInteractor.fetchAllExchanges(id, preferenceType, sort, exchangeFilterState)
            .cachedIn(viewModelScope)
    }


}
