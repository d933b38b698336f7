/*
 * Koin factory creating TokenRepository, passing one dependency fetched from the scope by its
 * type.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.TokenRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenRepositoryDefinition : Function2<Scope, DefinitionParameters, TokenRepository> by { scope, _ ->
    TokenRepository(scope.get())
}
