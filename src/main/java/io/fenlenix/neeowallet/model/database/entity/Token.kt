/*
 * Models a token with its balance, exchange rate and two display colors, and implements Item with
 * TOKEN as its default view type.
 */
package io.fenlenix.neeowallet.model.database.entity

import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType
import java.io.Serializable

/**
 * Java serialization of a Token also serializes its exchangeRate field, which works because
 * ExchangeRate is Serializable; balance is nullable even though it defaults to "0".
 */
data class Token(
    var id: Int = 0,
    var walletId: Int = 0,
    var name: String = "",
    var shortName: String = "",
    var iconUrl: String = "",
    var balance: String? = "0",
    var exchangeRate: ExchangeRate = ExchangeRate(),
    var colorStart: String = "",
    var colorEnd: String = "",
    var isVisible: Boolean = true,
    var blockchainType: String = "",
    override var viewType: ViewType = ViewType.TOKEN,
) : Serializable, Item {
    /**
     * Built again from colorStart and colorEnd on every read, so it always reflects their current
     * values.
     */
    val colorPair: Pair<String, String>
        get() = Pair(colorStart, colorEnd)
}
