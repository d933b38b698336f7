/*
 * Declares Retrofit endpoints for token search, fast-exchange ranges and listings, rate graphs,
 * exchange pairs with favourites, and creating, signing, deleting and listing exchanges. Each
 * suspend method sends the caller's token in the Authorization header and returns a Retrofit
 * Response, so a non-2xx status does not throw and callers must check it themselves. Each path
 * joins a companion prefix with a suffix and has no leading slash, so it resolves against the base
 * URL of the Retrofit instance that builds this interface. Nullable query parameters left null are
 * dropped from the URL.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import io.fenlenix.neeowallet.api.apiV1.exchange.exchangePair.ExchangePairResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangePair.FavoriteRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.exchangeRates.ExchangeRatesGraphicResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.FastExchangeFilterResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.FastExchangesResponse
import io.fenlenix.neeowallet.api.apiV1.exchange.fastExchange.ServerFastExchangeFilterRanges
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExchangeApi {

    /**
     * TOKENS_PREFIX already ends with a slash, so this resolves to ethereum/token/light/search,
     * and page and per_page are passed through unchanged.
     */
    @GET(TOKENS_PREFIX + "light/search")
    suspend fun fastExchangeFilterTokens(
        @Header("Authorization") accessToken: String,
        @Query("currency_name") name: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int
    ): Response<FastExchangeFilterResponse>

    /**
     * Expands to exchange/{id}/range with targetId substituted; if additionalId is null,
     * additional_currency_id is not sent.
     */
    @GET(EXCHANGE_PREFIX + "/{target_currency_id}/range")
    suspend fun fastExchangeFilterRanges(
        @Header("Authorization") accessToken: String,
        @Path("target_currency_id") targetId: Int,
        @Query("additional_currency_id") additionalId: Int?,
        @Query("preference_type") type: String
    ): Response<ServerFastExchangeFilterRanges>

    /**
     * Only the amount bounds the caller sets are sent. For example, passing only amountFromGe =
     * "10" adds amount_from_ge=10 beside the ids, preference_type and page, and per_page falls
     * back to 20.
     */
    @GET(EXCHANGE_PREFIX + "/{target_currency_id}/search")
    suspend fun fastExchanges(
        @Header("Authorization") accessToken: String,
        @Path("target_currency_id") targetId: Int,
        @Query("additional_currency_id") additionalId: Int?,
        @Query("preference_type") preferenceType: String,
        @Query("amount_from_order") amountFromOrder: String? = null,
        @Query("amount_to_order") amountToOrder: String? = null,
        @Query("amount_from_le") amountFromLe: String? = null,
        @Query("amount_from_ge") amountFromGe: String? = null,
        @Query("amount_to_le") amountToLe: String? = null,
        @Query("amount_to_ge") amountToGe: String? = null,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int = 20,
    ): Response<FastExchangesResponse>

    /**
     * fromDate and toDate are sent as raw Long values, with no conversion here.
     */
    @GET(EXCHANGE_RATES_PREFIX + "/graphic")
    suspend fun getExchangeRatesGraphic(
        @Header("Authorization") accessToken: String,
        @Query("first_currency_id") firstCurrencyId: Int,
        @Query("second_currency_id") secondCurrencyId: Int,
        @Query("from_date") fromDate: Long,
        @Query("to_date") toDate: Long,
        @Query("group_type") groupType: String,
    ): Response<ExchangeRatesGraphicResponse>



    /**
     * Every filter defaults to null and is then omitted, so a call with only the token asks for
     * page 1 with 20 items.
     */
    @GET(EXCHANGE_PAIR_PREFIX + "/all")
    suspend fun getExchangePairs(
        @Header("Authorization") accessToken: String,
        @Query("first_currency_id") firstCurrencyId: String? = null,
        @Query("second_currency_id") secondCurrencyId: String? = null,
        @Query("first_currency_rate") firstCurrencyRate: String? = null,
        @Query("second_currency_rate") secondCurrencyRate: String? = null,
        @Query("is_favorite") isFavorite: Boolean? = null,
        @Query("volume") volume: String? = null,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
    ): Response<ExchangePairResponse>

    @POST(EXCHANGE_PAIR_PREFIX + "/set_favorite")
    suspend fun setFavorite(
        @Header("Authorization") accessToken: String,
        @Body favoriteRequest: FavoriteRequest
    ): Response<Unit>

    @DELETE(EXCHANGE_PAIR_PREFIX + "/{exchange_pair_id}/unset_favorite")
    suspend fun deleteFavorite(
        @Header("Authorization") accessToken: String,
        @Path("exchange_pair_id") exchangePairId: Int
    ): Response<Unit>

    @POST(EXCHANGE_PREFIX + "/pair")
    suspend fun createPair(
        @Header("Authorization") accessToken: String,
        @Body pairRequest: PairRequest
    ): Response<Unit?>

    /**
     * POSTs to the bare exchange prefix. getMyExchangeRequests uses the same path with GET, so
     * only the HTTP method tells the two calls apart.
     */
    @POST(EXCHANGE_PREFIX)
    suspend fun createExchange(
        @Header("Authorization") accessToken: String,
        @Body exchangeRequest: ExchangeRequest
    ): Response<ExchangeResponse>

    @POST(EXCHANGE_PREFIX + "/sign")
    suspend fun signExchange(
        @Header("Authorization") accessToken: String,
        @Body signRequest: SignRequest
    ): Response<SignResponse>


    @DELETE(EXCHANGE_PREFIX + "/{exchange_id}")
    suspend fun deleteExchange(
        @Header("Authorization") accessToken: String,
        @Path("exchange_id") exchangeId: Int
    ): Response<ExchangeResponse>

    @GET(EXCHANGE_PREFIX + "")
    suspend fun getMyExchangeRequests(
        @Header("Authorization") accessToken: String
    ): Response<ExchangesResponse>

    /**
     * Unlike getMyExchangeRequests, this call adds /all to the path, and both calls parse into
     * ExchangesResponse.
     */
    @GET(EXCHANGE_PREFIX + "/all")
    suspend fun getAllExchangeRequests(
        @Header("Authorization") accessToken: String
    ): Response<ExchangesResponse>

    /**
     * None of these prefixes has a leading slash, so every path stays relative to the base URL.
     */
    companion object {
        private const val EXCHANGE_PAIR_PREFIX = "exchange_pairs"
        private const val EXCHANGE_PREFIX = "exchange"
        private const val EXCHANGE_RATES_PREFIX = "exchange_rates"
        private const val TOKENS_PREFIX = "ethereum/token/"
    }
}
