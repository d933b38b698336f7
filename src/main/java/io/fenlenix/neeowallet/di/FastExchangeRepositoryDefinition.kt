/*
 * Creates a FastExchangeRepository from the v1 ExchangeApi and the whole NeeoDatabase, both
 * resolved from the scope. This differs from definitions that pass a single DAO taken from the
 * database.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.repository.exchange.fast.FastExchangeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FastExchangeRepositoryDefinition : (Scope, DefinitionParameters) -> FastExchangeRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FastExchangeRepository {
        return FastExchangeRepository(
            exchangeApi = scope.get<ExchangeApi>(),
            neeoDatabase = scope.get<NeeoDatabase>()
        )
    }
}
