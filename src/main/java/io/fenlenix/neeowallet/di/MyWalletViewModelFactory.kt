/*
 * Builds a MyWalletViewModel in a Koin scope, resolving both constructor arguments by type via
 * get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wallets.myWallets.MyWalletViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val myWalletViewModelFactory: Scope.(DefinitionParameters) -> MyWalletViewModel =
    { MyWalletViewModel(get(), get()) }
