/*
 * Koin factory creating PinRepository with one dependency resolved by type from the calling scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.PinRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PinRepositoryDefinition : Function2<Scope, DefinitionParameters, PinRepository> by { scope, _ ->
    PinRepository(scope.get())
}
