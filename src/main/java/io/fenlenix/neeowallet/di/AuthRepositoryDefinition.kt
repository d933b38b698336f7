/*
 * Supplies Koin with a factory for AuthRepository, whose single dependency is looked up by type.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.AuthRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthRepositoryDefinition : Function2<Scope, DefinitionParameters, AuthRepository> by { scope, _ ->
    AuthRepository(scope.get())
}
