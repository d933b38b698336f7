/*
 * Builds the CurrencyApi service for the dependency container. A PreferencesDao is fetched from
 * the scope and handed to RetrofitCreator, and the resulting Retrofit instance generates the
 * interface implementation.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.RetrofitCreator
import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyApi
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CurrencyApiDefinition : (Scope, DefinitionParameters) -> CurrencyApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrencyApi {
        return RetrofitCreator(
            preferences = scope.get<PreferencesDao>()
        ).provideRetrofit()
            .create(CurrencyApi::class.java)
    }
}
