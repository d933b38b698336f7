/*
 * Turns a wallet click into a one-shot navigation event to the details screen, which an observer
 * of the event consumes.
 */
package io.fenlenix.neeowallet.ui.wallets.exchangeWallets

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.ui.wallets.wallets.WalletsFragmentDirections

class ExchangeWalletViewModel : ViewModel() {

    val navigationLiveEvent = SingleLiveEvent<NavDirections>()

    fun handleWalletClicked(wallet: LazyWalletWithTokens) {
        // Passes the wallet's id and a literal true to the generated details action.
        navigationLiveEvent.value = WalletsFragmentDirections.toDetails(wallet.wallet.id, true)
    }

}
