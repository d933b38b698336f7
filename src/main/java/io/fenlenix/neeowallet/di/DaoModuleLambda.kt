/*
 * Registers twelve singleton definitions in a Koin module, each delegating construction to a
 * function object that receives the resolving scope and parameters; lookup is by type alone, with
 * no qualifier.
 */
package io.fenlenix.neeowallet.di

import org.koin.core.module.Module

internal object DaoModuleLambda : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.apply {
            // The false flag leaves creation lazy: each instance is built on first request, then
            // reused.
            single(null, false) { ExchangeDaoDefinition(this, it) }

            single(null, false) { TransactionDaoDefinition(this, it) }

            single(null, false) { WalletDaoDefinition(this, it) }

            single(null, false) { UsersApiDefinition(this, it) }

            single(null, false) { AccountsApiDefinition(this, it) }

            single(null, false) { TransactionsApiDefinition(this, it) }

            single(null, false) { TokensApiDefinition(this, it) }

            single(null, false) { ExchangeApiDefinition(this, it) }

            single(null, false) { MessageApiDefinition(this, it) }

            single(null, false) { UtilsApiDefinition(this, it) }

            single(null, false) { PreferencesDaoDefinition(this, it) }

            single(null, false) { NetworkUtilDefinition(this, it) }

        }
    }
}
