/*
 * Declares Retrofit suspend calls that post to currency/transaction/{account_id}/{currency_id}:
 * build sends a BuildRequest and returns a BuildResponse, and send sends a SendRequest carrying
 * the signed hex.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TransactionsApi {

    @POST(TRANSACTIONS_PREFIX + "{account_id}/{currency_id}/build")
    suspend fun buildTransaction(
        @Path("account_id") walletId: Int,
        @Path("currency_id") currencyId: Int,
        @Header("Authorization") accessToken: String,
        @Body buildRequest: BuildRequest
    ): Response<BuildResponse>

    /**
     * The body type is Unit, so callers can only go by the response status.
     */
    @POST(TRANSACTIONS_PREFIX + "{account_id}/{currency_id}/send")
    suspend fun sendTransaction(
        @Path("account_id") walletId: Int,
        @Path("currency_id") currencyId: Int,
        @Header("Authorization") accessToken: String,
        @Body sendRequest: SendRequest
    ): Response<Unit>

    companion object {
        private const val TRANSACTIONS_PREFIX = "currency/transaction/"
    }
}
