/*
 * Builds an ExchangeWalletViewModel for Koin without dependencies, so the definition parameters
 * passed in go unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wallets.exchangeWallets.ExchangeWalletViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val exchangeWalletViewModelFactory: Scope.(DefinitionParameters) -> ExchangeWalletViewModel =
    { ExchangeWalletViewModel() }
