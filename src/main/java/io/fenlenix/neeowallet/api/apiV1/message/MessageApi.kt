/*
 * Retrofit endpoint that lists messages with a GET to "message".
 */
package io.fenlenix.neeowallet.api.apiV1.message

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface MessageApi {

    /**
     * Returning Response keeps non-2xx status codes and error bodies as values instead of
     * exceptions.
     */
    @GET("message")
    suspend fun getMessages(
        @Header("Authorization")
        accessToken: String
    ): Response<List<MessageResponse>>


    companion object {

        private const val MESSAGES_PREFIX = "message"

    }

}
