/*
 * Selects whether confirmation creates a new exchange or confirms an existing pair.
 */
package io.fenlenix.neeowallet.ui.exchange.confirmExchange

enum class ConfirmMode {
    CONFIRM_NEW,
    CONFIRM_EXIST,
}
