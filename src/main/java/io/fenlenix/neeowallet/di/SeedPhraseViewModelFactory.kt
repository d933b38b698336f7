/*
 * Builds a SeedPhraseViewModel in a Koin scope, resolving its single constructor argument by type
 * via get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wizard.seedPhrase.SeedPhraseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val seedPhraseViewModelFactory: Scope.(DefinitionParameters) -> SeedPhraseViewModel =
    { SeedPhraseViewModel(get()) }
