/*
 * Backs the token details screen by exposing a paged transaction flow, a loading-state LiveData
 * and a single-shot navigation event. Every click handler resolves its destination and writes
 * NavDirections into navigationLiveEvent, which the screen observes. loadTransactions must run
 * before transactions is read. Wallet and token objects are looked up through the shared
 * SharedViewModel rather than loaded here.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn

import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.interactor.TransactionInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.myAddress.MyAddressType
import io.fenlenix.neeowallet.utils.logDebug

import kotlinx.coroutines.flow.Flow

class TokenDetailsViewModel(
        private val sharedViewModel: SharedViewModel,
        private val transactionInteractor: TransactionInteractor
) : ViewModel() {
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    /**
     * lateinit: reading this before loadTransactions has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactions: Flow<PagingData<Transaction>>
        private set
    /**
     * Starts at LOADING and is handed to fetchTransactions together with the ids.
     */
    val transactionLoadingState = MutableLiveData(TransactionLoadingState.LOADING)

    @OptIn(ExperimentalPagingApi::class)
    fun loadTransactions(walletId: Int, tokenId: Int) {
        // cachedIn(viewModelScope) keeps loaded pages while the ViewModel lives, so collectors
        // after a configuration change reuse them; each call replaces the flow.
        transactions = transactionInteractor.fetchTransactions(walletId, tokenId, transactionLoadingState)
                .cachedIn(viewModelScope)
    }

    fun handleMyAddressClicked(walletId: Int) {
        navigateToMyAddress(walletId, MyAddressType.MY_ADDRESS)
    }

    fun handleCreateRequestClicked(walletId: Int) {
        navigateToMyAddress(walletId, MyAddressType.CREATE_REQUEST)
    }

    fun handleSendClicked(walletId: Int, tokenId: Int, isExchanger: Boolean) {
        try {
            // The cast throws when the lookup yields no Token, including null; the catch below
            // then only logs, and no navigation event is sent.
            val token = sharedViewModel.getTokenByIds(walletId, tokenId) as Token

            navigationLiveEvent.value = TokenDetailsFragmentDirections.toSendCrypto(isExchanger, token, walletId)
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    fun handleTransactionClicked(transaction: Transaction, token: Token, extraData: TransactionAdapter) {
        // extraData carries the direction and pending state chosen for the row into the details
        // destination.
        navigationLiveEvent.value = TokenDetailsFragmentDirections.toDetails(transaction, token, extraData)
    }

    fun onBuyClick(token: Token) {
        navigationLiveEvent.value = TokenDetailsFragmentDirections.toFastExchange(true, token)
    }

    fun onSellClick(token: Token) {
        navigationLiveEvent.value = TokenDetailsFragmentDirections.toFastExchange(false, token)
    }

    private fun navigateToMyAddress(walletId: Int, myAddressType: MyAddressType) {
        // An unknown walletId yields null, so no event is emitted.
        sharedViewModel.getWalletById(walletId)?.let {
            navigationLiveEvent.value = TokenDetailsFragmentDirections.toMyAddress(
                    myAddressType,
                    it.wallet.address
            )
        }
    }
}
