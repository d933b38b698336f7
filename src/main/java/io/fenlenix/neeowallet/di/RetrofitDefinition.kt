/*
 * Exposes a Retrofit instance to the container, built by RetrofitCreator.provideRetrofit with a
 * PreferencesDao from the scope. The provideRetrofitV2 variant is not exposed by this definition.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.RetrofitCreator
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitDefinition : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        return RetrofitCreator(
            preferencesDao = scope.get<PreferencesDao>()
        ).provideRetrofit()
    }
}
