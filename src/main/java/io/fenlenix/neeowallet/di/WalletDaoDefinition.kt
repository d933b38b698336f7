/*
 * Koin definition that returns the wallet DAO from the NeeoDatabase resolved in the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.database.NeeoDatabase
import io.fenlenix.neeowallet.model.database.dao.WalletDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletDaoDefinition : Function2<Scope, DefinitionParameters, WalletDao> {
    /**
     * This fails if no NeeoDatabase definition is present in the graph, and any parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WalletDao =
        scope.get<NeeoDatabase>().walletDao()
}
