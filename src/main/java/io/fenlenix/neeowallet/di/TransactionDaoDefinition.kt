/*
 * Koin definition that returns the transaction DAO from the NeeoDatabase resolved in the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.dao.TransactionDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransactionDaoDefinition : Function2<Scope, DefinitionParameters, TransactionDao> {
    /**
     * The DAO comes from the resolved database, so NeeoDatabase must be declared in the graph, and
     * the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransactionDao =
        scope.get<NeeoDatabase>().transactionDao()
}
