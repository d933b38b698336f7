/*
 * Request body for creating an exchange, which Gson writes with the snake_case keys given in the
 * annotations and which Java serialization can also write.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExchangeRequest(
    @SerializedName("account_from_id")
    val accountFromId: Int,
    @SerializedName("account_to_id")
    val accountToId: Int,
    @SerializedName("amount_from")
    val amountFrom: String,
    @SerializedName("amount_to")
    val amountTo: String,
    @SerializedName("currency_from_type_id")
    val currencyFromTypeId: Int,
    @SerializedName("currency_to_type_id")
    val currencyToTypeId: Int,
    @SerializedName("is_favorite_pair")
    val isFavorite: Boolean = false
) : Serializable
