/*
 * Builds an ExchangePairsViewModel in a Koin scope, resolving its single constructor argument by
 * type through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair.ExchangePairsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val exchangePairsViewModelFactory: Scope.(DefinitionParameters) -> ExchangePairsViewModel =
    { ExchangePairsViewModel(get()) }
