/*
 * Declares Retrofit suspend endpoints under the account path that post credential bodies and get
 * back a UsersResponse holding an access token. Each result is wrapped in Response, so callers
 * check the HTTP status before reading the body.
 */
package io.fenlenix.neeowallet.api.apiV1.users

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UsersApi {
    @POST(USERS_PREFIX + "register")
    suspend fun register(
        @Body
        usersRegisterRequest: UsersRegisterRequest
    ): Response<UsersResponse>

    @POST(USERS_PREFIX + "login")
    suspend fun login(
        @Body
        usersLoginRequest: UsersLoginRequest
    ): Response<UsersResponse>

    @POST(USERS_PREFIX + "login")
    suspend fun getUser(
        @Body
        usersLoginRequest: UsersLoginRequest
    ): Response<UsersResponse>

    companion object {
        // The trailing slash lets each endpoint name join directly, giving account/register and
        // account/login.
        private const val USERS_PREFIX = "account/"
    }
}
