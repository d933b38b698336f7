/*
 * Builds the ExchangeApiV2 service. RetrofitCreator receives a PreferencesDao resolved from the
 * scope, and its provideRetrofitV2 result, rather than provideRetrofit, creates the interface
 * implementation.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.RetrofitCreator
import io.fenlenix.neeowallet.api.apiV2.exchange.ExchangeApiV2
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExchangeApiV2Definition : (Scope, DefinitionParameters) -> ExchangeApiV2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExchangeApiV2 {
        // Koin throws on this lookup if no PreferencesDao definition is registered.
        return RetrofitCreator(
            preferencesDao = scope.get<PreferencesDao>()
        )
            .provideRetrofitV2().create(ExchangeApiV2::class.java)
    }
}
