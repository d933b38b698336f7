/*
 * Builds a SendCryptocurrencyViewModel in a Koin scope, resolving its single constructor argument
 * by type through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.SendCryptocurrencyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val sendCryptocurrencyViewModelFactory: Scope.(DefinitionParameters) -> SendCryptocurrencyViewModel =
    { SendCryptocurrencyViewModel(get()) }
