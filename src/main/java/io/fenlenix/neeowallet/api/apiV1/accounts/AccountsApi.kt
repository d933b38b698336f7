package io.fenlenix.neeowallet.api.apiV1.accounts

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Accounts API
 */
interface AccountsApi {
    /**
     * Get balance
     *
     * @param walletId wallet id
     * @param accessToken user access token code
     *
     * @return [Response] instance, [BalanceResponse]
     */
    @GET("account/{account_id}/balance")
    suspend fun getBalance(
        @Path("account_id") walletId: Int,
        @Header("Authorization") accessToken: String
    ): Response<BalanceResponse>

    /**
     * Get user wallets
     *
     * @param accessToken user access token code
     * @param accountType account type
     *
     * @return [Response] instance, [AccountsResponse]
     */
    @GET("account/main")
    suspend fun getWallets(
        @Header("Authorization") accessToken: String,
        @Query("account_type") accountType: String
    ): Response<AccountsResponse>

    /**
     * Add wallet
     *
     * @param accessToken user access token code
     * @param walletRequest new wallet data
     *
     * @return [Response] instance, Unit
     */
    @POST("account/add")
    suspend fun addWallet(
        @Body walletRequest: CreateWalletRequest,
        @Header("Authorization") accessToken: String
    ): Response<Unit>

    /**
     * Rename wallet
     *
     * @param walletId wallet id
     * @param accessToken user access token code
     *
     * @return [Response] instance, Unit
     */
    @POST("account/{account_id}/rename")
    suspend fun renameWallet(
        @Path("account_id") walletId: Int,
        @Body renameRequest: RenameRequest,
        @Header("Authorization") accessToken: String
    ): Response<Unit>

    /**
     * Get account history
     *
     * @param accessToken user access token code
     * @param walletId account id
     * @param tokenId token id
     * @param page page
     * @param perPage items per page
     *
     * @return [Response] instance, [HistoryResponse]
     */
    @GET("account/history")
    suspend fun getHistory(
        @Query("account_id") walletId: Int,
        @Query("currency_id") tokenId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Header("Authorization") accessToken: String
    ): Response<HistoryResponse>

    /**
     * Set firebase token
     *
     * @param firebaseToken firebase token
     * @param accessToken user access token code
     *
     * @return [Response] instance, Unit
     */
    @POST("account/token")
    suspend fun setFirebaseToken(
        @Body firebaseToken: FirebaseTokenRequest,
        @Header("Authorization") accessToken: String
    ): Response<Unit>

    /**
     * Retrofit reads path and query strings from annotations, which accept only compile-time
     * constants, so any shared piece of those strings has to be a const val like this one.
     */
    companion object {

        // Every endpoint path in this interface begins with this segment. The paths have no
        // leading slash, so Retrofit resolves them against the base URL, which must end with a
        // slash for them to land under it. A leading slash would drop any path the base URL
        // carries.
        private const val ACCOUNTS_PREFIX = "account/"
    }
}
