/*
 * Builds a CreateExchangePairViewModel for Koin with no injected dependencies, ignoring any
 * definition parameters passed in.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.createExchangePair.CreateExchangePairViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val createExchangePairViewModelFactory: Scope.(DefinitionParameters) -> CreateExchangePairViewModel =
    { CreateExchangePairViewModel() }
