/*
 * Holds one currency as Gson reads it from snake_case JSON keys. Every field has a default, so an
 * empty Currency can be built, and it is Serializable so it can be passed whole.
 */
package io.fenlenix.neeowallet.model.database.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The endColor field is filled from the "if_favorite" key. The exchangeRate field defaults to an
 * ExchangeRate built from two empty strings.
 */
data class Currency(
    var address: String = "",
    @SerializedName("if_favorite") var endColor : String = "",
    @SerializedName("exchange_rate")var exchangeRate: ExchangeRate = ExchangeRate("",""),
    @SerializedName("icon_url") var iconUrl: String = "",
    var id: Int = 0,
    var name: String = "",
    @SerializedName("short_name") var shortName: String = "",
    @SerializedName("start_color") var startColor: String = "",
    @SerializedName("blockchain_type") var blockchainType: String = ""
) : Serializable
