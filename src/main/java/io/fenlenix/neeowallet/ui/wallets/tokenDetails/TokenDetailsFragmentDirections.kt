/*
 * Builds the navigation actions that lead from the token details screen to four destinations:
 * sending crypto, an address screen, transaction details and fast exchange. Callers use the
 * companion's factory functions, each of which returns a NavDirections backed by a private data
 * class. The navigator reads getActionId to pick the action and getArguments for its Bundle.
 * Object arguments are stored as Parcelable if their class implements it, otherwise as
 * Serializable, and an UnsupportedOperationException is thrown when getArguments is called for a
 * class that is neither.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.ui.wallets.myAddress.MyAddressType
import java.io.Serializable

/**
 * The private constructor means the outer class is never instantiated; only its companion
 * functions are used.
 */
class TokenDetailsFragmentDirections private constructor() {
  /**
   * Writes the same three keys, with the same types, as TokenDetailsFragmentArgs.toBundle, so the
   * destination has to read isExchanger, token and walletId under those names.
   */
  private data class ToSendCrypto(
    val isExchanger: Boolean,
    val token: Token,
    val walletId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_send_crypto

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isExchanger", this.isExchanger)
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("token", this.token as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("walletId", this.walletId)
        return result
      }
  }

  private data class ToMyAddress(
    val screenType: MyAddressType,
    val address: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_my_address

    override fun getArguments(): Bundle {
        val result = Bundle()
        // For example, if MyAddressType is a Kotlin enum that does not implement Parcelable, it is
        // still Serializable like every enum, so the second branch stores it.
        if (Parcelable::class.java.isAssignableFrom(MyAddressType::class.java)) {
          result.putParcelable("screenType", this.screenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyAddressType::class.java)) {
          result.putSerializable("screenType", this.screenType as Serializable)
        } else {
          throw UnsupportedOperationException(MyAddressType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Because address is a non-null String, no null check is needed before it is put in the
        // Bundle.
        result.putString("address", this.address)
        return result
      }
  }

  /**
   * The three object arguments go through the type check one after another, so if any one of them
   * fails, an exception is thrown and no Bundle is returned.
   */
  private data class ToDetails(
    val transaction: Transaction,
    val token: Token,
    val extraData: TransactionAdapter
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_details

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(Transaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("token", this.token as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The storage form of extraData is chosen at run time from TransactionAdapter's class, so
        // it stays the same for every navigation that uses this action.
        if (Parcelable::class.java.isAssignableFrom(TransactionAdapter::class.java)) {
          result.putParcelable("extraData", this.extraData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionAdapter::class.java)) {
          result.putSerializable("extraData", this.extraData as Serializable)
        } else {
          throw UnsupportedOperationException(TransactionAdapter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * buyType is written with putBoolean, which needs no check; only the token goes through the
   * Parcelable-or-Serializable choice.
   */
  private data class ToFastExchange(
    val buyType: Boolean,
    val token: Token
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_fast_exchange

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("buyType", this.buyType)
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("token", this.token as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Because the classes behind these return values are data classes, two actions built from equal
   * arguments compare equal and have the same hash code.
   */
  companion object {
    fun toSendCrypto(
      isExchanger: Boolean,
      token: Token,
      walletId: Int
    ): NavDirections = ToSendCrypto(isExchanger, token, walletId)

    fun toMyAddress(screenType: MyAddressType, address: String): NavDirections =
        ToMyAddress(screenType, address)

    fun toDetails(
      transaction: Transaction,
      token: Token,
      extraData: TransactionAdapter
    ): NavDirections = ToDetails(transaction, token, extraData)

    fun toFastExchange(buyType: Boolean, token: Token): NavDirections =
        ToFastExchange(buyType, token)
  }
}
