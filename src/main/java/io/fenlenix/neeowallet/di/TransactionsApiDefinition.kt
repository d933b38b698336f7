/*
 * Koin definition that supplies TransactionsApi by passing the scope's Retrofit to
 * provideTransactionsCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.transactions.TransactionsApi
import io.fenlenix.neeowallet.api.provideTransactionsCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TransactionsApiDefinition : Function2<Scope, DefinitionParameters, TransactionsApi> {
    /**
     * Any DefinitionParameters passed at injection are ignored, and Retrofit must already be
     * resolvable in the graph or this call fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransactionsApi =
        provideTransactionsCall(scope.get<Retrofit>())
}
