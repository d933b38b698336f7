/*
 * Koin definition that supplies AccountsApi by passing the Retrofit resolved from the scope to
 * provideAccountsCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.api.provideAccountsCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AccountsApiDefinition : Function2<Scope, DefinitionParameters, AccountsApi> {
    /**
     * Definition parameters are ignored, and resolution fails if no Retrofit is declared in the
     * graph.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountsApi =
        provideAccountsCall(scope.get<Retrofit>())
}
