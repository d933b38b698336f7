/*
 * Gson model of gas fee tiers read from upper-case JSON keys, each kept as the server's string.
 */
package io.fenlenix.neeowallet.api.apiV1.utils

import com.google.gson.annotations.SerializedName

data class GasFeeResponse(
    @SerializedName("AVERAGE") val average: String,
    @SerializedName("FAST") val fast: String,
    @SerializedName("SAFE_LOW") val safeLow: String,
    @SerializedName("STATIC") val static: String,
)
