/*
 * Retrofit endpoint that GETs currency/token/main relative to the base URL, sends the given token
 * as Authorization and returns the raw Response.
 */
package io.fenlenix.neeowallet.api.apiV1.currency

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CurrencyApi {

    @GET(TOKENS_PREFIX + "/main")
    suspend fun getCurrenciesForFilter(
        @Header("Authorization") accessToken: String
    ): Response<CurrencyResponse>

    companion object {
        private const val TOKENS_PREFIX = "currency/token"
    }
}
