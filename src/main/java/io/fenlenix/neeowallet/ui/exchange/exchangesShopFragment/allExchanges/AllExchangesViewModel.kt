/*
 * Holds two paged exchange lists for one id, buy on the left and sell on the right, plus per-side
 * loading states and manual-refresh flags as LiveData. loadExchanges must run before exchangesLeft
 * or exchangesRight is read, since both are lateinit and reading them earlier throws.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.allExchanges

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.main.LoadingState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AllExchangesViewModel(
    private val exchangeInteractor: ExchangeInteractor
) : ViewModel() {
    lateinit var exchangesLeft: StateFlow<PagingData<Exchange>>
        private set
    lateinit var exchangesRight: StateFlow<PagingData<Exchange>>
        private set

    val exchangeRightLoadingState = MutableLiveData(LoadingState.SUCCESS)
    val exchangeLeftLoadingState = MutableLiveData(LoadingState.SUCCESS)

    val rightManualRefreshing = MutableLiveData(false)
    val leftManualRefreshing = MutableLiveData(false)

    fun loadExchanges(id: Int) {
        // Each call builds new flows: cachedIn keeps loaded pages within viewModelScope, and
        // stateIn starts collecting on the first subscriber, showing empty data until then. A
        // repeat call replaces the properties, but old collectors keep the old flow.
        exchangesLeft = exchangeInteractor.fetchAllExchanges(id, PreferenceType.BUY, null, null).cachedIn(viewModelScope)
            .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())
        exchangesRight = exchangeInteractor.fetchAllExchanges(id, PreferenceType.SELL, null, null).cachedIn(viewModelScope)
            .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())
    }
}
