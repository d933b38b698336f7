/*
 * Creates a WalletRepository from the v1 AccountsApi and a WalletDao, both resolved from the
 * scope. Unlike other DAO-backed definitions, it looks up the WalletDao directly rather than
 * through NeeoDatabase.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.model.database.dao.WalletDao
import io.fenlenix.neeowallet.model.repository.WalletRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WalletRepositoryDefinition : (Scope, DefinitionParameters) -> WalletRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WalletRepository {
        return WalletRepository(
            accountsApi = scope.get<AccountsApi>(),
            walletDao = scope.get<WalletDao>()
        )
    }
}
