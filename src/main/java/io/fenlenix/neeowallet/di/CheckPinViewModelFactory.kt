/*
 * Builds a CheckPinViewModel inside a Koin scope, resolving both constructor arguments by type
 * with get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wizard.checkPin.CheckPinViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val checkPinViewModelFactory: Scope.(DefinitionParameters) -> CheckPinViewModel =
    { CheckPinViewModel(get(), get()) }
