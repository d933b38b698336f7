/*
 * Koin definition that supplies UsersApi by passing the Retrofit resolved from the scope to
 * provideUsersCall.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.api.apiV1.users.UsersApi
import io.fenlenix.neeowallet.api.provideUsersCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UsersApiDefinition : Function2<Scope, DefinitionParameters, UsersApi> {
    /**
     * Parameters are unused, and a missing Retrofit definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UsersApi =
        provideUsersCall(scope.get<Retrofit>())
}
