/*
 * Describes one wallet by its address, title, blockchain type, color code and exchanger flag. By
 * default it reports the WALLET view type, so it can appear as a list item.
 */
package io.fenlenix.neeowallet.model.database.entity

import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType

data class Wallet(var id: Int = 0,
                  var address: String = "",
                  var title: String = "",
                  var isExchanger: Boolean = false,
                  var blockchainType: String = "",
                  var colorCode: Int = 0,
                  override val viewType: ViewType = ViewType.WALLET) : Item
