/*
 * Gson-mapped payload carrying an exchangeId plus nullable from and to account ids, and it
 * implements java.io.Serializable.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PairRequest(
    @SerializedName("account_from_id")
    val accountFromId: Int?,
    @SerializedName("account_to_id")
    val accountToId: Int?,
    @SerializedName("exchange_id")
    val exchangeId: Int
) : Serializable
