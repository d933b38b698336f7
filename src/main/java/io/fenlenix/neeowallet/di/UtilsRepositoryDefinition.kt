/*
 * Koin factory that creates UtilsRepository with one dependency resolved by type; definition
 * parameters are unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.UtilsRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UtilsRepositoryDefinition : Function2<Scope, DefinitionParameters, UtilsRepository> by { scope, _ ->
    UtilsRepository(scope.get())
}
