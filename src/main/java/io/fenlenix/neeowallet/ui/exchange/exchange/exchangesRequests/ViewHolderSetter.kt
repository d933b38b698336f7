/*
 * Declares the single set call through which a row holder shows one Exchange.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests

import io.fenlenix.neeowallet.model.database.entity.Exchange

interface ViewHolderSetter {
    fun set(exchange: Exchange)
}
