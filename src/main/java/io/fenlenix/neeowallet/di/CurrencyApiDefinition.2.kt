/*
 * Koin definition that supplies CurrencyApi by passing the scope's Retrofit to
 * provideCurrenciesCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyApi
import io.fenlenix.neeowallet.api.provideCurrenciesCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CurrencyApiDefinition : Function2<Scope, DefinitionParameters, CurrencyApi> {
    /**
     * Any DefinitionParameters passed at injection are ignored, and Retrofit must already be
     * resolvable in the graph or this call fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrencyApi =
        provideCurrenciesCall(scope.get<Retrofit>())
}
