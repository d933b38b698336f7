/*
 * Koin definition that supplies ExchangeApi by passing the Retrofit resolved from the scope to
 * provideExchangeCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeApi
import io.fenlenix.neeowallet.api.provideExchangeCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ExchangeApiDefinition : Function2<Scope, DefinitionParameters, ExchangeApi> {
    /**
     * The parameters argument is unused, and a missing Retrofit definition makes this resolution
     * fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExchangeApi =
        provideExchangeCall(scope.get<Retrofit>())
}
