/*
 * Gson model of one wallet that maps is_exchanger and blockchain_type by annotation and holds its
 * currencies as TokenShortResponse entries.
 */
package io.fenlenix.neeowallet.api.apiV1.accounts

import com.google.gson.annotations.SerializedName

data class WalletResponse(
    val id: Int,
    val address: String,
    val title: String?,
    @SerializedName("is_exchanger") val isExchanger: Boolean,
    @SerializedName("blockchain_type") val blockchainType: String,
    @SerializedName("currencies") val currencies: List<TokenShortResponse>
)
