/*
 * Declares Retrofit suspend endpoints under the exchange path for three kinds of request: the
 * caller's own exchanges with optional currency and preference filters, all exchanges for one pair
 * id with optional amount bounds, and the ranges for a pair. Both list calls are paged by page and
 * per_page, and per_page defaults to 20. Retrofit leaves out any query whose argument is null, so
 * filters the caller does not set are never sent. Results come back wrapped in Response, so
 * callers must check the status before reading the body.
 */
package io.fenlenix.neeowallet.api.apiV2.exchange

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangesResponse
import io.fenlenix.neeowallet.api.apiV2.exchange.filterrange.RangesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API interface for exchange requests.
 * All requests send the user's access token in the Authorization header.
 */
interface ExchangeApiV2 {

    /**
     * GET /exchange/
     *
     *  @return list of user exchanges
     */
    @GET(EXCHANGE_PREFIX + "/")
    suspend fun getMyExchanges(
        @Header("Authorization") accessToken: String,
        @Query("first_currency_id") firstCurrencyId: String? = null,
        @Query("second_currency_id") secondCurrencyId: String? = null,
        @Query("preference_type") preferenceType: String? = null,
        @Query("amount_from_order") amountFromOrder: String? = null,
        @Query("amount_to_order") amountToOrder: String? = null,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20
    ) : Response<ExchangesResponse>

    /**
     * The path resolves to exchange/{id}/all. Unlike getMyExchanges, preference_type is required
     * here, and the four le/ge amount bounds are optional strings sent only when they are not
     * null.
     */
    @GET("$EXCHANGE_PREFIX/{exchange_pair_id}/all")
    suspend fun getAllExchanges(
        @Header("Authorization") accessToken: String,
        @Path("exchange_pair_id") exchangePairId: Int,
        @Query("preference_type") preferenceType: String,
        @Query("amount_from_order") amountFromOrder: String? = null,
        @Query("amount_to_order") amountToOrder: String? = null,

        @Query("amount_from_le") amountFromLe: String? = null,
        @Query("amount_from_ge") amountFromGe: String? = null,

        @Query("amount_to_le") amountToLe: String? = null,
        @Query("amount_to_ge") amountToGe: String? = null,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20
    ) : Response<ExchangesResponse>


    /**
     * Returns the ranges for one pair. A null preferenceType drops that query, leaving only the
     * path id.
     */
    @GET("$EXCHANGE_PREFIX/{exchange_pair_id}/range")
    suspend fun getExchangesRanges(
        @Header("Authorization") accessToken: String,
        @Path("exchange_pair_id") exchangePairId: Int,
        @Query("preference_type") preferenceType: String?
    ) : Response<RangesResponse>

    companion object {
        // There is no trailing slash, so each path adds its own: exchange/ for the caller's list
        // and exchange/{id}/... for the pair endpoints.
        private const val EXCHANGE_PREFIX = "exchange"
    }

}
