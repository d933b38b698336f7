/*
 * Token on one side of a fast exchange; a plain class, so equals compares references.
 */
package io.fenlenix.neeowallet.model.data.exchange.fast

class FastExchangeToken(
    val id:Int,
    val name: String,
    val shortName: String,
    val exchangeRate: FastExchangeRate,
    val blockchainType: String
)
