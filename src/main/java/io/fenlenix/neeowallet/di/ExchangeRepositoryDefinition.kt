/*
 * Assembles an ExchangeRepository from four collaborators resolved in the scope: the v1 exchange
 * and currency APIs, the v2 exchange API, and the exchange DAO taken from NeeoDatabase.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyApi
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.apiV2.exchange.ExchangeApiV2
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExchangeRepositoryDefinition : (Scope, DefinitionParameters) -> ExchangeRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExchangeRepository {
        return ExchangeRepository(
            exchangeApi = scope.get<ExchangeApi>(),
            currencyApi = scope.get<CurrencyApi>(),
            exchangeApiV2 = scope.get<ExchangeApiV2>(),
            exchangeDao = scope.get<NeeoDatabase>().exchangeDao()
        )
    }
}
