/*
 * Builds a ChooseTokenFilterViewModel for Koin with no injected dependencies, so the passed
 * definition parameters are ignored.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter.ChooseTokenFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val chooseTokenFilterViewModelFactory: Scope.(DefinitionParameters) -> ChooseTokenFilterViewModel =
    { ChooseTokenFilterViewModel() }
