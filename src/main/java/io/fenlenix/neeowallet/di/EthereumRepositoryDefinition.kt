/*
 * Supplies the dependency container with an EthereumRepository built without arguments; the scope
 * and definition parameters are not consulted.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.EthereumRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EthereumRepositoryDefinition : (Scope, DefinitionParameters) -> EthereumRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EthereumRepository {
        return EthereumRepository()
    }
}
