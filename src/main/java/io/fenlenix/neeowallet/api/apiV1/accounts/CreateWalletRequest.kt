package io.fenlenix.neeowallet.api.apiV1.accounts

import com.google.gson.annotations.SerializedName

/**
 * Create Wallet Request
 *
 * @property address wallet address
 * @property title wallet title
 * @property isExchanger is account should be used as exchanger
 * @property blockchainType blockchain type
 */
data class CreateWalletRequest(
    val address: String,
    val title: String,
    @SerializedName("is_exchanger")
    val isExchanger: Boolean,
    @SerializedName("blockchain_type")
    val blockchainType: String
)
