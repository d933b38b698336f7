/*
 * Keeps, per currency, the address of the wallet with the lowest id from a wallet list, and uses
 * it as the parent address when creating a child wallet. extractMasterKeys must run before
 * createWallet; until then the map is empty and creation does nothing. Navigation and errors leave
 * as one-shot live events, and a successful add asks the shared view model to refresh its wallets.
 */
package io.fenlenix.neeowallet.ui.wallets.myWallets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.database.entity.Wallet
import io.fenlenix.neeowallet.model.interactor.WalletInteractor
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.wallets.WalletsFragmentDirections
import io.fenlenix.neeowallet.utils.logError
import java.net.ConnectException
import kotlinx.coroutines.launch

class MyWalletViewModel(
    private val sharedViewModel: SharedViewModel,
    private val walletInteractor: WalletInteractor
) : ViewModel() {

    /**
     * Written only by extractMasterKeys and never cleared, so a currency missing from a later list
     * keeps its earlier address.
     */
    private val masterKeyAddresses = HashMap<Currency, String>()
    val errorMessageLiveEvent = SingleLiveEvent<String>()
    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    fun extractMasterKeys(walletsWithTokens: List<LazyWalletWithTokens>) {
        val wallets: List<Wallet> = walletsWithTokens.map { it.wallet }
        // The wallet with the lowest id per currency holds the master key
        wallets.groupBy { Currency.fromShortName(it.blockchainType) }.forEach {
            val currency = it.key
            // For example, BTC wallets with ids 7 and 3 map BTC to wallet 3's address.
            val address = it.value.minByOrNull { wallet -> wallet.id }?.address
            if (address != null) masterKeyAddresses[currency] = address
        }
    }

    fun handleWalletClicked(wallet: LazyWalletWithTokens) {
        navigationLiveEvent.value = WalletsFragmentDirections.toDetails(wallet.wallet.id, false)
    }

    fun createWallet(title: String, currency: Currency) {
        viewModelScope.launch {
            // With no entry for this currency, no wallet is added and no error is shown.
            masterKeyAddresses[currency]?.let { address ->
                addWallet(address, title.trim(), currency)
            }
        }
    }

    private suspend fun addWallet(address: String, title: String, currency: Currency) {
        try {
            walletInteractor.addChildWallet(address, title, currency)
            sharedViewModel.refreshWallets()
        } catch (ex: ConnectException) {
            logError(ex)
            errorMessageLiveEvent.value = getResString(R.string.text_operation_not_performed)
        } catch (ex: Exception) {
            logError(ex)
            errorMessageLiveEvent.value = ex.message
        }
    }

}
