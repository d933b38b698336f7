/*
 * Creates a MnemonicPhraseRepository around the PreferencesDao resolved from the scope. This is
 * the same DAO type the Retrofit definitions pass to RetrofitCreator.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.repository.MnemonicPhraseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MnemonicPhraseRepositoryDefinition : (Scope, DefinitionParameters) -> MnemonicPhraseRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MnemonicPhraseRepository {
        return MnemonicPhraseRepository(
            preferencesDao = scope.get<PreferencesDao>()
        )
    }
}
