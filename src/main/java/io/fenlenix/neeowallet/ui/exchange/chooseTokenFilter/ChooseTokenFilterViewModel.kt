/*
 * Holds a paged token search list and the search pattern that feeds it. loadTokens must run before
 * tokens is read, or the lateinit access throws. It builds a Pager cached in viewModelScope whose
 * factory lambda reads pattern each time it is called. handleSearchPattern stores a new pattern
 * and fires refreshListFlagLiveEvent, so a later refresh creates a SearchTokenDataSource with the
 * new pattern and the shared progressStateLive.
 */
package io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import io.fenlenix.neeowallet.model.dataSource.SearchTokenDataSource
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.wallets.addNewToken.TokenLoadingState

import java.util.Locale

import kotlinx.coroutines.flow.Flow

class ChooseTokenFilterViewModel : ViewModel() {

    lateinit var tokens: Flow<PagingData<Token>>
        private set
    private var pattern = ""

    val loadingStateLive: MutableLiveData<Boolean> = MutableLiveData()
    val refreshListFlagLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val progressStateLive: MutableLiveData<TokenLoadingState> =
        MutableLiveData(TokenLoadingState.LOADING)

    fun loadTokens() {
        tokens = Pager(
            config = PagingConfig(
                pageSize = 10
            ),
            pagingSourceFactory = { SearchTokenDataSource(pattern, progressStateLive) }
        ).flow.cachedIn(viewModelScope)
    }

    fun handleSearchPattern(pattern: String) {
        // Normalized before use: "  BTC " becomes "btc". Locale.ROOT keeps the lowercasing the
        // same whatever the device language.
        this.pattern = pattern.lowercase(Locale.ROOT).trim()
        refreshListFlagLiveEvent.value = true
    }
}
