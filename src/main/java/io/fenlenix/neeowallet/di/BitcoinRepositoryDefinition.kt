/*
 * Supplies the dependency container with a BitcoinRepository built by its no-argument constructor;
 * nothing is read from the scope or parameters.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.BitcoinRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BitcoinRepositoryDefinition : (Scope, DefinitionParameters) -> BitcoinRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BitcoinRepository {
        return BitcoinRepository()
    }
}
