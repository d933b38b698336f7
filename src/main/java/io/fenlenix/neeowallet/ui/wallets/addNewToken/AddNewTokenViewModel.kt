/*
 * Backs the add-token screen: it builds a paged stream of a wallet's tokens filtered by a search
 * pattern, and adds a chosen token to that wallet. loadTokens must run before tokens is read,
 * because that property is lateinit. Both a new search and a successful add set
 * refreshListFlagLiveEvent. The other live fields carry busy state, one-shot messages and paging
 * progress to observers.
 */
package io.fenlenix.neeowallet.ui.wallets.addNewToken

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.dataSource.TokenDataSource
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.TokenInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.logError

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AddNewTokenViewModel(
	private val sharedViewModel : SharedViewModel,
	private val tokenInteractor : TokenInteractor
) : ViewModel() {
	val loadingStateLive = MutableLiveData<Boolean>()
	val dialogMessageLiveEvent = SingleLiveEvent<String>()
	private var pattern = ""
	lateinit var tokens : Flow<PagingData<Token>>
	val refreshListFlagLiveEvent = SingleLiveEvent<Boolean>()
	val progressStateLive = MutableLiveData(TokenLoadingState.LOADING)
	
	fun loadTokens(walletId : Int) {
		// The factory lambda reads pattern each time Paging asks for a new source, so a refresh
		// after handleSearchPattern queries with the new text without rebuilding the Pager.
		// cachedIn keeps loaded pages for later collectors.
		tokens = Pager(
			
			// Configure how data is loaded by passing additional properties to
			// PagingConfig, such as prefetchDistance.
			PagingConfig(
				pageSize = 10
			)
		) { TokenDataSource(walletId, pattern, progressStateLive) }
				.flow
				.cachedIn(viewModelScope)
	}
	
	fun handleAddToken(walletId : Int, token : Token) {
		viewModelScope.launch {
			loadingStateLive.value = true
			addToken(walletId, token)
		}
	}
	
	fun handleSearchPattern(pattern : String) {
		// For example, "  ETH " is stored as "eth".
		this.pattern = pattern.lowercase(Locale.ROOT).trim()
		refreshListFlagLiveEvent.value = true
	}

	private suspend fun addToken(walletId : Int, token : Token) {
		// Any exception from the interactor or the wallet patch is logged and shown as a generic
		// failure message. The finally block clears the loading flag on both paths.
		try {
			tokenInteractor.addToken(walletId, token.id)
			sharedViewModel.patchWallet(walletId)
			refreshListFlagLiveEvent.value = true
			dialogMessageLiveEvent.value = getResString(R.string.text_wallet_token_added_successfully)
		} catch (ex : Exception) {
			logError(ex)
			dialogMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
		} finally {
			loadingStateLive.value = false
		}
	}
}
