/*
 * Koin definition for the seed-phrase entry screen's view model, which receives only the secure
 * interactor looked up in the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase.EnterSeedPhraseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EnterSeedPhraseViewModelDefinition : (Scope, DefinitionParameters) -> EnterSeedPhraseViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EnterSeedPhraseViewModel {
        // Koin's get throws if the secure interactor has no definition, so this call fails rather
        // than passing null.
        return EnterSeedPhraseViewModel(
            scope.get<SecureInteractor>()
        )
    }
}
