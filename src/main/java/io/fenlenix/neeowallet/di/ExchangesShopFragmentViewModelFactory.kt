/*
 * Builds an ExchangesShopFragmentViewModel in a Koin scope; its one constructor argument is
 * resolved by type through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.ExchangesShopFragmentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val exchangesShopFragmentViewModelFactory: Scope.(DefinitionParameters) -> ExchangesShopFragmentViewModel =
    { ExchangesShopFragmentViewModel(get()) }
