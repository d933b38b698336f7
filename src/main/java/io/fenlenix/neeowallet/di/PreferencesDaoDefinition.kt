/*
 * Koin definition that builds a PreferencesDao with no dependencies taken from the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.dao.PreferencesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreferencesDaoDefinition : Function2<Scope, DefinitionParameters, PreferencesDao> {
    /**
     * Each invocation constructs a fresh PreferencesDao, and neither the scope nor the parameters
     * is used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesDao =
        PreferencesDao()
}
