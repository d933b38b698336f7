/*
 * Declares five constants, one per view holder kind used by exchange code.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.dataSource

enum class TypeExchangeViewHolder {
    MyExchange,
    AllBuy,
    AllSell,
    SellDetails,
    BuyDetails
}
