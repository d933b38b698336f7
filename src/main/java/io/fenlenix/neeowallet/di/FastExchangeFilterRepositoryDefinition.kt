/*
 * Creates a FastExchangeFilterRepository for the dependency container. Its only dependency is the
 * v1 ExchangeApi resolved from the scope, and the definition parameters are unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.model.repository.exchange.fast.FastExchangeFilterRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FastExchangeFilterRepositoryDefinition : (Scope, DefinitionParameters) -> FastExchangeFilterRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FastExchangeFilterRepository {
        return FastExchangeFilterRepository(
            exchangeApi = scope.get<ExchangeApi>()
        )
    }
}
