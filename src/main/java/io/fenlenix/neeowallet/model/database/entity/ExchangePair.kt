/*
 * Describes a trading pair of two Currency values with its deal count, volume and favorite flag,
 * read by Gson from snake_case keys.
 */
package io.fenlenix.neeowallet.model.database.entity

import com.google.gson.annotations.SerializedName

import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType

import java.io.Serializable

/**
 * As a data class, equality compares every constructor field, including both nested Currency
 * values. The viewType field is read-only and defaults to EXCHANGE_PAIRS.
 */
data class ExchangePair(
    var deals: Int = 0,
    @SerializedName("exchange_pair_id") var exchangePairId: Int = 0,
    @SerializedName("first_currency") var firstCurrency: Currency = Currency() ,
    @SerializedName("second_currency") var secondCurrency: Currency = Currency(),
    @SerializedName("is_favorite") var isFavorite: Boolean = false,
    var volume : Double = 0.0,
    override val viewType: ViewType = ViewType.EXCHANGE_PAIRS
): Serializable , Item
