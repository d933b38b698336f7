/*
 * Holds one transaction as plain string fields, linked to its wallet and token by integer ids. It
 * implements Serializable so it can be written with Java serialization, and Item so it can be
 * shown as a list row.
 */
package io.fenlenix.neeowallet.model.database.entity

import io.fenlenix.neeowallet.ui.components.recyclerAdapter.Item
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType
import java.io.Serializable

/**
 * viewType defaults to TRANSACTION, and that is the type each instance reports through Item.
 */
data class Transaction(
                       var id: Int=0,
                  var description: String="",
                  var fromAddress: String="",
                  var toAddress: String="",
                  var status: String="",
                  var time: String="",
                  var value: String="",
                  var hash:String="",
                    var walletId: Int=0,
                    var tokenId: Int=0,
                  override val viewType: ViewType= ViewType.TRANSACTION): Serializable,
    Item
