/*
 * Gson model for an error body with a snake_case description key.
 */
package io.fenlenix.neeowallet.api

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    val error: String,
    @SerializedName("error_description")
    val errorDescription: String
)
