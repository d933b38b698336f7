/*
 * Callback for when an exchange is chosen, passing the exchange and the view mode to open.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment

import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.ui.components.exchangesViews.ExchangeCreateView

interface OnExchangeClickListener {
  fun onClick(exchange: Exchange, viewMode: ExchangeCreateView.ViewMode)
}
