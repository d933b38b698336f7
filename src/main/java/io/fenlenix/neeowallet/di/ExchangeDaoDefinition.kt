/*
 * Koin definition that returns the exchange DAO from the NeeoDatabase resolved in the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.dao.ExchangeDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeDaoDefinition : Function2<Scope, DefinitionParameters, ExchangeDao> {
    /**
     * This needs a NeeoDatabase definition in the graph, and any parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExchangeDao =
        scope.get<NeeoDatabase>().exchangeDao()
}
