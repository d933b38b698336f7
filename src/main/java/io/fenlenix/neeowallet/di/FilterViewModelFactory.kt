/*
 * Builds a FilterViewModel in a Koin scope, resolving its single constructor argument by type via
 * get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.exchange.FilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val filterViewModelFactory: Scope.(DefinitionParameters) -> FilterViewModel =
    { FilterViewModel(get()) }
