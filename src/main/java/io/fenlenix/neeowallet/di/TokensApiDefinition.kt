/*
 * Koin definition that supplies TokensApi by passing the Retrofit resolved from the scope to
 * provideTokensCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.tokens.TokensApi
import io.fenlenix.neeowallet.api.provideTokensCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TokensApiDefinition : Function2<Scope, DefinitionParameters, TokensApi> {
    /**
     * The parameters are ignored, and resolution fails if Retrofit is not declared in the graph.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokensApi =
        provideTokensCall(scope.get<Retrofit>())
}
