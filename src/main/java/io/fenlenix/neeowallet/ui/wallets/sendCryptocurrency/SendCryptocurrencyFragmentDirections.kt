/*
 * Builds the navigation actions that leave the send screen: to confirmation with the full send
 * details, to the QR scanner and to wallet selection. Each action pairs a destination id from R
 * with a Bundle built on request. Callers reach them only through the companion factories, because
 * the class constructor and the action types are private.
 */
package io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.database.entity.Token
import java.io.Serializable

class SendCryptocurrencyFragmentDirections private constructor() {
  /**
   * Packs seven values; the receiving screen must read the same keys, including "gasPrice" for the
   * fee level.
   */
  private data class ToConfirm(
    val amount: String,
    val recipientAddress: String,
    val comment: String,
    val walletId: Int,
    val token: Token,
    val gasPrice: GasFeeState,
    val isExchanger: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_confirm

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("amount", this.amount)
        result.putString("recipientAddress", this.recipientAddress)
        result.putString("comment", this.comment)
        result.putInt("walletId", this.walletId)
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("token", this.token as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Kotlin enums are Serializable but not Parcelable, so GasFeeState always takes the
        // putSerializable branch and the throw is never reached.
        if (Parcelable::class.java.isAssignableFrom(GasFeeState::class.java)) {
          result.putParcelable("gasPrice", this.gasPrice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GasFeeState::class.java)) {
          result.putSerializable("gasPrice", this.gasPrice as Serializable)
        } else {
          throw UnsupportedOperationException(GasFeeState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isExchanger", this.isExchanger)
        return result
      }
  }

  private data class ToChooseWallet(
    val tokenId: Int,
    val walletId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_choose_wallet

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("tokenId", this.tokenId)
        result.putInt("walletId", this.walletId)
        return result
      }
  }

  companion object {
    /**
     * Returns a new ToConfirm on each call; nothing is validated here, so empty strings pass
     * through unchanged.
     */
    fun toConfirm(
      amount: String,
      recipientAddress: String,
      comment: String,
      walletId: Int,
      token: Token,
      gasPrice: GasFeeState,
      isExchanger: Boolean
    ): NavDirections = ToConfirm(amount, recipientAddress, comment, walletId, token, gasPrice,
        isExchanger)

    /**
     * Carries no arguments, so the scanner receives an empty argument Bundle.
     */
    fun toScanQr(): NavDirections = ActionOnlyNavDirections(R.id.to_scan_qr)

    /**
     * Token and wallet are passed by id only, unlike toConfirm, which passes the whole Token.
     */
    fun toChooseWallet(tokenId: Int, walletId: Int): NavDirections = ToChooseWallet(tokenId,
        walletId)
  }
}
