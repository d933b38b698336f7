/*
 * Builds a PinViewModel in a Koin scope, resolving its single dependency by type through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wizard.pin.PinViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val pinViewModelFactory: Scope.(DefinitionParameters) -> PinViewModel =
    { PinViewModel(get()) }
