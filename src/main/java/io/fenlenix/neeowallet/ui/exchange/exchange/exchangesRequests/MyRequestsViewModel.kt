/*
 * Builds a paged stream of the user's exchange requests from a filter and deletes single requests,
 * reporting failures through a one-shot error event. loadMyExchanges must run before exchanges is
 * read.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.paging.PagingData

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.utils.logError

import java.net.ConnectException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MyRequestsViewModel(
    private val exchangeInteractor: ExchangeInteractor,
) : ViewModel() {
    /**
     * Reading this before loadMyExchanges throws UninitializedPropertyAccessException.
     */
    lateinit var exchanges: Flow<PagingData<Exchange>>
        private set

    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    val manualRefreshing = MutableLiveData(false)
    val loadFirstTime = MutableLiveData(false)
    val exchangesLoadingState = MutableLiveData(LoadingState.SUCCESS)

    val errorMessageLiveEvent = SingleLiveEvent<String>()

    /**
     * submitData runs after every delete attempt, including failed ones, because
     * deleteExchangeRequest catches all exceptions.
     */
    fun handleDeleteExchangeClicked(exchange: Exchange, submitData: () -> Unit) {
        viewModelScope.launch {
            deleteExchangeRequest(exchange)
            submitData.invoke()
        }
    }

    fun loadMyExchanges(filterState: FilterState) {
        // Each call replaces the flow with a new one, so observers must collect the new reference
        // to see the new filter.
        exchanges = exchangeInteractor.fetchMyExchanges(filterState)
    }

    private suspend fun deleteExchangeRequest(exchange: Exchange) {
        try {
            exchangeInteractor.deleteExchangeRequest(exchange.id)
        } catch (e: ConnectException) {
            logError(e)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
        } catch (e: Exception) {
            logError(e)
            errorMessageLiveEvent.value = e.message
        }
    }
}
