/*
 * Holds one send request: optional amount, target address and chosen fee level.
 */
package io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency

data class SendCryptoData(val amount: String?, val address: String, val gasFeeState: GasFeeState)
