/*
 * Builds a SharedViewModel in a Koin scope, resolving all five constructor arguments by type
 * through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.main.SharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val sharedViewModelFactory: Scope.(DefinitionParameters) -> SharedViewModel =
    { SharedViewModel( get(),  get(), get(), get(), get()) }
