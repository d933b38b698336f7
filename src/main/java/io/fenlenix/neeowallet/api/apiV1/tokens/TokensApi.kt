/*
 * Retrofit endpoints under ethereum/token/ that bind a token to an account, list its trusted
 * tokens, search tokens and set token visibility. Each call sends the access token as the
 * Authorization header. Each returns a Response, so HTTP failures arrive as values the caller must
 * check.
 */
package io.fenlenix.neeowallet.api.apiV1.tokens

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TokensApi {

    @POST(TOKENS_PREFIX + "{account_id}/{currency_id}/bind")
    suspend fun addToken(
        @Path("account_id") walletId: Int,
        @Path("currency_id") currencyId: Int,
        @Header("Authorization") accessToken: String
    ): Response<Unit>

    /**
     * By default this asks for page 1 with 20 per page, and the empty pattern is still sent as
     * short_name=.
     */
    @GET(TOKENS_PREFIX + "{account_id}/trusted")
    suspend fun getTrustedTokens(
        @Path("account_id") walletId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Query("short_name") pattern: String = "",
        @Header("Authorization") accessToken: String
    ): Response<TrustedResponse>

    /**
     * Same paging as getTrustedTokens, but it takes no account id and filters on currency_name.
     */
    @GET("${TOKENS_PREFIX}/search")
    suspend fun searchTokens(
        @Header("Authorization") accessToken: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Query("currency_name") pattern: String = ""
    ): Response<TrustedResponse>

    @POST(TOKENS_PREFIX + "{account_id}/visibility")
    suspend fun setVisibility(
        @Path("account_id") walletId: Int,
        @Body request: TokenVisibilityRequest,
        @Header("Authorization") accessToken: String
    ): Response<Unit>

    companion object {
        private const val TOKENS_PREFIX = "ethereum/token/"
    }
}
