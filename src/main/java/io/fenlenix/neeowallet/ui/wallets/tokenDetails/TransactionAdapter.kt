/*
 * Pairs a transaction's direction and confirmation state with its icon, colour attribute, short
 * label and long label. Pending variants share one neutral colour and the pending label but keep
 * their direction's icon and long label. The companion picks the variant from a status string, and
 * only an exact "wait mining" match gives a pending entry.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import io.fenlenix.neeowallet.R

import java.util.Locale

enum class TransactionAdapter(
        @DrawableRes val icon: Int,
        @AttrRes val colorAttrsRes: Int,
        @StringRes val text: Int,
        @StringRes val textLong: Int
) {
    RECEIVE(
        R.drawable.ic_transaction_receive,
        R.attr.uiKitGreenColor,
        R.string.text_transactions_received,
        R.string.text_transactions_received_from
    ),
    SEND(
        R.drawable.ic_transaction_send,
        R.attr.uiKitRedColor,
        R.string.text_transactions_sent,
        R.string.text_transactions_sent_to
    ),
    PENDING_RECEIVE(
        R.drawable.ic_transaction_receive,
        R.attr.uiKitTextColorOnPrimary_20,
        R.string.text_transactions_pending,
        R.string.text_transactions_received_from
    ),
    PENDING_SEND(
        R.drawable.ic_transaction_send,
        R.attr.uiKitTextColorOnPrimary_20,
        R.string.text_transactions_pending,
        R.string.text_transactions_sent_to
    );

    /**
     * True for both sent variants, pending or not.
     */
    val isSend get() = this == SEND || this == PENDING_SEND

    companion object {
        fun getReceiveByStatus(status: String): TransactionAdapter = if (status.isWait()) PENDING_RECEIVE else RECEIVE
        fun getSendByStatus(status: String): TransactionAdapter = if (status.isWait()) PENDING_SEND else SEND

        /**
         * Locale.ROOT lowercasing makes the match case-insensitive: "Wait Mining" gives pending,
         * while any other text, empty included, gives the confirmed variant.
         */
        private fun String.isWait() = lowercase(Locale.ROOT) == "wait mining"
    }
}
