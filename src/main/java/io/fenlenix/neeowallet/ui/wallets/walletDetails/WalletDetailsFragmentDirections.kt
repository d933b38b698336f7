/*
 * Creates the navigation actions that leave the wallet details screen. Each private data class
 * pairs one action id with a Bundle built from its fields. The private constructor and private
 * classes leave the companion functions as the only way to get them, typed only as NavDirections.
 * Being data classes, two actions with equal arguments compare as equal.
 */
package io.fenlenix.neeowallet.ui.wallets.walletDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.database.entity.Token
import java.io.Serializable

class WalletDetailsFragmentDirections private constructor() {
    private data class ToDetails(
        val isExchanger: Boolean,
        val token: Token,
        val walletId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_details

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isExchanger", this.isExchanger)
            // Chooses how the token is stored from Token's class: Parcelable is checked first, so
            // a type that implements both is stored as Parcelable; if it implements neither, the
            // exception is thrown when getArguments runs, not when toDetails is called.
            if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
                result.putParcelable("token", this.token as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
                result.putSerializable("token", this.token as Serializable)
            } else {
                throw UnsupportedOperationException(Token::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Uses the same "walletId" key name that WalletDetailsFragmentArgs reads and writes.
            result.putInt("walletId", this.walletId)
            return result
        }
    }

    private data class ToAddToken(
        val walletId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_add_token

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("walletId", this.walletId)
            return result
        }
    }

    private data class ToDisplaySettings(
        val walletId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_display_settings

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("walletId", this.walletId)
            return result
        }
    }

    private data class ToConfirmPrivateKey(
        val address: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_confirm_private_key

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("address", this.address)
            return result
        }
    }

    companion object {
        fun toDetails(
            isExchanger: Boolean,
            token: Token,
            walletId: Int
        ): NavDirections = ToDetails(isExchanger, token, walletId)

        /**
         * The add-token and display-settings actions carry only the wallet id, under the same key
         * each time.
         */
        fun toAddToken(walletId: Int): NavDirections = ToAddToken(walletId)

        fun toDisplaySettings(walletId: Int): NavDirections = ToDisplaySettings(walletId)

        /**
         * The address is passed in a Bundle under the "address" key, exactly as given.
         */
        fun toConfirmPrivateKey(address: String): NavDirections = ToConfirmPrivateKey(address)
    }
}
