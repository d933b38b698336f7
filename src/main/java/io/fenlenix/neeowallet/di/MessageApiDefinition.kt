/*
 * Koin definition that supplies MessageApi by passing the scope's Retrofit to provideMessageCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.message.MessageApi
import io.fenlenix.neeowallet.api.provideMessageCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MessageApiDefinition : Function2<Scope, DefinitionParameters, MessageApi> {
    /**
     * Definition parameters are not read, and Retrofit must be declared in the graph for this to
     * resolve.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageApi =
        provideMessageCall(scope.get<Retrofit>())
}
