/*
 * Holds the state of one wallet's detail screen. setWallet looks the wallet up in the shared view
 * model and publishes it along with its currency. Later clicks read that stored wallet to build
 * navigation directions, which are emitted as one-shot events. Renaming runs in viewModelScope: it
 * calls the interactor first, then updates and republishes the shared copy, and turns any failure
 * into a one-shot error message. Until a wallet has been published, every click handler does
 * nothing and returns null.
 */
package io.fenlenix.neeowallet.ui.wallets.walletDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.WalletInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.logError

import java.net.ConnectException

import kotlinx.coroutines.launch

class WalletDetailsViewModel(
    private val sharedViewModel: SharedViewModel,
    private val walletInteractor: WalletInteractor
) : ViewModel() {

    val errorMessageLiveEvent = SingleLiveEvent<String>()

    val walletLive = MutableLiveData<LazyWalletWithTokens>()
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    private val _currencyLive = MutableLiveData<Currency>()
    val currencyLive: LiveData<Currency> = _currencyLive

    /**
     * If the id is unknown, nothing is posted, so walletLive and currencyLive keep their earlier
     * values or stay empty; postValue also delivers asynchronously, so the value is not readable
     * immediately after this call.
     */
    fun setWallet(walletId: Int) {
        val wallet = sharedViewModel.getWalletById(walletId)
        if (wallet != null) {
            walletLive.postValue(wallet)
            // The currency is derived from the wallet's blockchainType through
            // Currency.fromShortName.
            _currencyLive.postValue(Currency.fromShortName(wallet.wallet.blockchainType))
        }
    }

    fun changeWalletName(walletId: Int, walletName: String) {
        viewModelScope.launch { renameWallet(walletId, walletName) }
    }

    private suspend fun renameWallet(walletId: Int, walletName: String) {
        try {
            walletInteractor.renameWallet(walletId, walletName)
            // The shared copy is updated only after the interactor call returns without throwing;
            // if the shared view model yields null, the screen keeps showing the old wallet.
            val lazyWalletWithTokens = sharedViewModel.changeWalletNameAndGet(walletId, walletName) ?: return
            walletLive.value = lazyWalletWithTokens
        } catch (exc: ConnectException) {
            logError(exc)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
        } catch (exc: Exception) {
            logError(exc)
            errorMessageLiveEvent.value = exc.message
        }
    }

    fun handleAddTokenClicked() = walletLive.value?.run {
        navigationLiveEvent.value = WalletDetailsFragmentDirections.toAddToken(wallet.id)
    }

    fun handleTokenClicked(isExchanger: Boolean, token: Token) = walletLive.value?.let {
        navigationLiveEvent.value = WalletDetailsFragmentDirections.toDetails(isExchanger, token, it.wallet.id)

    }

    fun handleSettingsClicked() = walletLive.value?.let {
        navigationLiveEvent.value = WalletDetailsFragmentDirections.toDisplaySettings(it.wallet.id)
    }

    fun handlePrivateKeyClicked() = walletLive.value?.let {
        navigationLiveEvent.value = WalletDetailsFragmentDirections.toConfirmPrivateKey(it.wallet.address)
    }
}
