/*
 * Declares Retrofit suspend GET endpoints under utils/ for an update check and a per-currency gas
 * fee. Each call sends the access token as the Authorization header.
 */
package io.fenlenix.neeowallet.api.apiV1.utils

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface UtilsApi {

    /**
     * platform defaults to android, so Kotlin supplies it when a caller leaves it out.
     */
    @GET(UTILS_PREFIX + "update")
    suspend fun getUpdateStatus(
        @Header("Authorization") accessToken: String,
        @Query("platform") platform: String = "android",
        @Query("version") appVersion: String
    ): Response<UpdateResponse>

    /**
     * tokenId fills the path segment, giving utils/gas_fee/{id}.
     */
    @GET(UTILS_PREFIX + "gas_fee/{currency_id}")
    suspend fun getGasFee(
        @Header("Authorization") accessToken: String,
        @Path("currency_id") tokenId: Int
    ): Response<GasFeeResponse>

    companion object {
        private const val UTILS_PREFIX = "utils/"
    }
}
