/*
 * Maps each message type to a fixed notification title and body text.
 */
package io.fenlenix.neeowallet.model.data

enum class MessageType(val title: String, val body: String) {
    UNKNOWN_TYPE("Neeo Wallet", "New event in neeo wallet"),
    EXCHANGE_WAIT_SIGN("Exchange confirmed", "Exchange confirmed successfully"),
    UPDATE_TRANSACTION("Update transaction", "New transaction status"),
    UPDATE_BALANCE("Update balance", "Your balance has been updated");

    companion object {

        /**
         * Needs an exact, case-sensitive constant name; any other name, such as "update_balance",
         * returns UNKNOWN_TYPE instead of throwing as valueOf would.
         */
        fun fromName(name: String): MessageType {
            return values().firstOrNull { it.name == name } ?: UNKNOWN_TYPE
        }
    }
}
