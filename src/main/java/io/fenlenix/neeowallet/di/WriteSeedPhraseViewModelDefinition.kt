/*
 * Koin definition that builds the seed-phrase writing view model from a settings interactor and a
 * secure interactor taken from the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase.WriteSeedPhraseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WriteSeedPhraseViewModelDefinition : (Scope, DefinitionParameters) -> WriteSeedPhraseViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WriteSeedPhraseViewModel {
        // The settings interactor is resolved and passed first and the secure interactor second,
        // in the order the constructor expects.
        return WriteSeedPhraseViewModel(
            scope.get<SettingsInteractor>(), scope.get<SecureInteractor>()
        )
    }
}
