/*
 * PIN entry states; a correct PIN starts confirmation instead of setting a state.
 */
package io.fenlenix.neeowallet.ui.exchange.confirmExchange

enum class PinStatus {
    PENDING,
    ERROR,
}
