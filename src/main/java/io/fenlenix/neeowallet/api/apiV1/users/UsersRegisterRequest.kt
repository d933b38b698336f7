/*
 * Register body for Gson; the confirmation field is sent as matching_password.
 */
package io.fenlenix.neeowallet.api.apiV1.users

import com.google.gson.annotations.SerializedName

data class UsersRegisterRequest(
    val username: String,
    val password: String,
    @SerializedName("matching_password") val matchingPassword: String
)
