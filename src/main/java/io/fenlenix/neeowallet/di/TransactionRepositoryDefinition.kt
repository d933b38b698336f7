/*
 * Koin factory building TransactionRepository from two scope lookups, each resolved by the
 * matching constructor parameter's type.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.TransactionRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransactionRepositoryDefinition :
        Function2<Scope, DefinitionParameters, TransactionRepository> by { scope, _ ->
    TransactionRepository(scope.get(), scope.get())
}
