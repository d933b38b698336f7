/*
 * Holds the state of the send-cryptocurrency screen. Fields typed by the user go to
 * cryptoDataLive, while values from a scanned QR code or a chosen wallet go out once through
 * externalCryptoDataLiveEvent, and screen changes go through navigationLiveEvent. Every
 * SendCryptoData built here, and the confirm step, carries the current gasFeeStateLive value,
 * falling back to NOT_SELECTED. loadGasFee fetches the fee for a token in viewModelScope and
 * stores it in gasFeeLive.
 */
package io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.model.data.GasFee
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.UtilsInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.utils.logError
import io.fenlenix.neeowallet.utils.toNormalForm

import kotlinx.coroutines.launch

class SendCryptocurrencyViewModel(private val utilsInteractor: UtilsInteractor) : ViewModel() {
    val cryptoDataLive = MutableLiveData<SendCryptoData>()
    val externalCryptoDataLiveEvent = SingleLiveEvent<SendCryptoData>()
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()
    val gasFeeStateLive = MutableLiveData(GasFeeState.NOT_SELECTED)
    val gasFeeLive = MutableLiveData(GasFee())

    fun loadGasFee(tokenId: Int) {
        viewModelScope.launch {
            getGasFee(tokenId)
        }
    }

    /**
     * Only the first two space-separated parts are used: "X 1.5" gives address X and amount 1.5,
     * text with no space gives a null amount, and any further parts are ignored.
     */
    fun readQRCode(text: String) {
        // Expected format: "<address> <amount>"
        val data = text.split(' ')
        val address = if (data.lastIndex >= 0) data[0] else ""
        val amount = data.getOrNull(1)
        val gasFee = gasFeeStateLive.value ?: GasFeeState.NOT_SELECTED
        externalCryptoDataLiveEvent.value = SendCryptoData(amount, address, gasFee)
    }

    fun chooseWallet(wallet: LazyWalletWithTokens) {
        // The amount is null, so only the address is filled in from the chosen wallet.
        val address = wallet.wallet.address
        val gasFee = gasFeeStateLive.value ?: GasFeeState.NOT_SELECTED
        externalCryptoDataLiveEvent.value = SendCryptoData(null, address, gasFee)
    }

    fun handleFieldChanged(amount: String?, address: String?) {
        val normalAmount = amount.toNormalForm()
        // A null address becomes empty after trimming, so cryptoDataLive never holds a null
        // address.
        val trimmedAddress = address?.trim().orEmpty()
        val gasFee = gasFeeStateLive.value ?: GasFeeState.NOT_SELECTED
        cryptoDataLive.value = SendCryptoData(normalAmount, trimmedAddress, gasFee)
    }

    fun handleGasFeeSelected(gasFee: GasFeeState) {
        // postValue applies the state later on the main thread, so a builder called right after
        // this may still read the previous state.
        gasFeeStateLive.postValue(gasFee)
    }

    fun handleChooseWalletClicked(tokenId: Int, walletId: Int) {
        navigationLiveEvent.value =
            SendCryptocurrencyFragmentDirections.toChooseWallet(tokenId, walletId)
    }

    fun handleQRClicked() {
        navigationLiveEvent.value =
            SendCryptocurrencyFragmentDirections.toScanQr()
    }

    fun navigateNext(
        amount: String,
        address: String,
        comment: String,
        walletId: Int,
        token: Token,
        isExchanger: Boolean
    ) {
        navigationLiveEvent.value =
            SendCryptocurrencyFragmentDirections.toConfirm(
                amount.trim(),
                address.trim(),
                comment.trim(),
                walletId,
                token,
                gasFeeStateLive.value ?: GasFeeState.NOT_SELECTED,
                isExchanger
            )
    }

    private suspend fun getGasFee(tokenId: Int) {
        try {
            val gasFee = utilsInteractor.getGasFee(tokenId)
            gasFeeLive.value = gasFee
        } catch (e: Exception) {
            // On failure the error is only logged, and gasFeeLive keeps its previous value, which
            // is the default GasFee() until a load succeeds.
            logError(e)
        }
    }
}
