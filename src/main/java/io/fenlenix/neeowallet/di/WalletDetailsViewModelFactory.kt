/*
 * Builds a WalletDetailsViewModel in a Koin scope, resolving its two constructor arguments by type
 * through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wallets.walletDetails.WalletDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val walletDetailsViewModelFactory: Scope.(DefinitionParameters) -> WalletDetailsViewModel =
    { WalletDetailsViewModel(get(), get()) }
