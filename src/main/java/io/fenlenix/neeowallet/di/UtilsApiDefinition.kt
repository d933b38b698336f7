/*
 * Koin definition that supplies UtilsApi by passing the scope's Retrofit to provideUtilsCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.utils.UtilsApi
import io.fenlenix.neeowallet.api.provideUtilsCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UtilsApiDefinition : Function2<Scope, DefinitionParameters, UtilsApi> {
    /**
     * The parameters argument is ignored, and Retrofit must be declared in the graph for this to
     * resolve.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UtilsApi =
        provideUtilsCall(scope.get<Retrofit>())
}
