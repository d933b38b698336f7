/*
 * Lists the notification channels; each holds the string resource that names its channel.
 */
package io.fenlenix.neeowallet.model.notification

import io.fenlenix.neeowallet.R

enum class Channel(val value: Int) {
    FIREBASE_DEFAULT(R.string.notification_firebase_default),
    BALANCE_CHANGED(R.string.notification_balance_changed),
    TRANSACTION_STATUS_CHANGED(R.string.notification_transaction_status),
}
