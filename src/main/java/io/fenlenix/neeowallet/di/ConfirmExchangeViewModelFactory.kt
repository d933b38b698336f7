/*
 * Builds a ConfirmExchangeViewModel in a Koin scope, resolving its three constructor arguments by
 * type through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.confirmExchange.ConfirmExchangeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val confirmExchangeViewModelFactory: Scope.(DefinitionParameters) -> ConfirmExchangeViewModel =
    { ConfirmExchangeViewModel(get(), get(), get()) }
