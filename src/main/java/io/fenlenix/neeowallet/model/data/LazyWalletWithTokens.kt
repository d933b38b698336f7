/*
 * Pairs a Wallet with its token list, held in MutableLiveData so the list can be updated after
 * creation, and shows the pair as a recycler Item with view type WALLET by default.
 */
package io.fenlenix.neeowallet.model.data

import androidx.lifecycle.MutableLiveData
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Wallet
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType

data class LazyWalletWithTokens(val wallet: Wallet, val lazyTokens: MutableLiveData<List<Token>>, override val viewType: ViewType = ViewType.WALLET) :
    Item
