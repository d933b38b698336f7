/*
 * Exposes a paged flow of exchange pairs from ExchangeInteractor, cached in viewModelScope so
 * collectors share one load while the ViewModel lives. loadPairs must run before exchangePairs is
 * read, or the lateinit access throws. Favorite toggling picks delete or add from the pair's
 * current flag and reports success through a callback.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.paging.PagingData
import androidx.paging.cachedIn

import io.fenlenix.neeowallet.model.data.FilterState
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.LoadingState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ExchangePairsViewModel(
    private val exchangeInteractor: ExchangeInteractor
) :
    ViewModel() {

    /**
     * Each loadPairs call replaces this flow; a collector keeps the old one until it collects
     * again.
     */
    lateinit var exchangePairs: Flow<PagingData<ExchangePair>>
        private set

    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    val exchangePairsLoadingState = MutableLiveData(LoadingState.SUCCESS)
    val pairsLoadFirstTime = MutableLiveData(false)
    val manualRefreshing = MutableLiveData(false)

    /**
     * A null filterState is passed to the interactor unchanged.
     */
    fun loadPairs(filterState: FilterState? = null) {

        exchangePairs = exchangeInteractor
            .fetchExchangePairs(filterState)
            .cachedIn(viewModelScope)

    }


    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; the callback
     * fires only after add or delete returns without throwing.
     */
    fun changeExchangePairFavoriteStatus(exchangePair: ExchangePair, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                // Uses the flag from the passed snapshot: true deletes by id, false adds the whole
                // pair.
                if (exchangePair.isFavorite) {
                    exchangeInteractor.deleteExchangePairIntoFavorite(exchangePair.exchangePairId)
                } else {
                    exchangeInteractor.addExchangePairIntoFavorite(exchangePair)
                }
                callback.invoke()
            } catch (e: Exception) {
                // failures are ignored; the callback is simply not invoked
            }
        }
    }

}
