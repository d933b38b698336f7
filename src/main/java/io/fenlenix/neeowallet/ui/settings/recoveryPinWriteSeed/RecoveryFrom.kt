/*
 * Names four origin screens, each paired with its navigation destination id, passed as the "from"
 * argument.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed

import io.fenlenix.neeowallet.R

enum class RecoveryFrom(val id: Int) {
    SETTINGS_SCREEN(R.id.settings_fragment),
    CONFIRM_TRANSACTION(R.id.confirm_transaction_fragment),
    CONFIRM_EXCHANGE(R.id.confirm_exchange_fragment),
    CONFIRM_PRIVATE_KEY(R.id.confirm_private_key_fragment),
}
