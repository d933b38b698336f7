/*
 * Gson model of the account reply, read from its access_token field.
 */
package io.fenlenix.neeowallet.api.apiV1.users

import com.google.gson.annotations.SerializedName

data class UsersResponse(
    @SerializedName("access_token") val accessToken: String
)
