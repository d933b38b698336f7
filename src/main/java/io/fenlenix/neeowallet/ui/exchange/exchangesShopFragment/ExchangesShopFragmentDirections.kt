/*
 * Builds the two navigation actions that leave the exchange shop screen: one opens a new exchange
 * for a pair of tokens, the other opens exchange confirmation. Each private data class pairs an
 * action id with the Bundle it builds on demand, and the companion factories are the only way to
 * create them, handing them out as plain NavDirections. The Bundle keys are fixed strings, so the
 * receiving screen must read exactly these names. The Parcelable or Serializable choice is made at
 * runtime on every getArguments call, not when the action is created.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.exchange.confirmExchange.ConfirmMode
import java.io.Serializable

class ExchangesShopFragmentDirections private constructor() {
  private data class ToNewExchange(
    val tokenFrom: Token,
    val tokenTo: Token,
    val openedFromWallets: Boolean,
    val makeItFavorite: Boolean = false,
    val isStepTwo: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_new_exchange

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the Token class, not the instance, so it gives the same answer for
        // tokenFrom and tokenTo; if Token implements neither interface, getArguments throws and
        // navigation fails at that moment.
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("tokenFrom", this.tokenFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("tokenFrom", this.tokenFrom as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("tokenTo", this.tokenTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("tokenTo", this.tokenTo as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Booleans are always written, defaults included, so the reader never sees a missing flag.
        result.putBoolean("makeItFavorite", this.makeItFavorite)
        result.putBoolean("isStepTwo", this.isStepTwo)
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
      }
  }

  private data class AcceptExchange(
    val confirmMode: ConfirmMode,
    val openedFromWallets: Boolean,
    val pairRequest: PairRequest? = null,
    val exchangeRequest: ExchangeRequest? = null,
    val makeIsFavorite: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.accept_exchange

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // confirmMode is required: a type that is neither Parcelable nor Serializable throws here,
        // just as Token does above.
        if (Parcelable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
          result.putParcelable("confirmMode", this.confirmMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
          result.putSerializable("confirmMode", this.confirmMode as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These nullable requests have no throwing branch, so an unsupported type leaves the key
        // out silently; a null request is still stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(PairRequest::class.java)) {
          result.putParcelable("pairRequest", this.pairRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PairRequest::class.java)) {
          result.putSerializable("pairRequest", this.pairRequest as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
          result.putParcelable("exchangeRequest", this.exchangeRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
          result.putSerializable("exchangeRequest", this.exchangeRequest as Serializable?)
        }
        // The key is makeIsFavorite here and makeItFavorite in ToNewExchange, so a reader of this
        // Bundle must use this exact spelling.
        result.putBoolean("makeIsFavorite", this.makeIsFavorite)
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
      }
  }

  companion object {
    /**
     * Defaults match the data class: toNewExchange(a, b, true) yields a Bundle with tokenFrom=a,
     * tokenTo=b, openedFromWallets=true, makeItFavorite=false and isStepTwo=false.
     */
    fun toNewExchange(
      tokenFrom: Token,
      tokenTo: Token,
      openedFromWallets: Boolean,
      makeItFavorite: Boolean = false,
      isStepTwo: Boolean = false
    ): NavDirections = ToNewExchange(tokenFrom, tokenTo, openedFromWallets, makeItFavorite,
        isStepTwo)

    /**
     * For example, acceptExchange(ConfirmMode.CONFIRM_EXIST, false, pair) stores pair under
     * pairRequest, a null exchangeRequest and makeIsFavorite=false.
     */
    fun acceptExchange(
      confirmMode: ConfirmMode,
      openedFromWallets: Boolean,
      pairRequest: PairRequest? = null,
      exchangeRequest: ExchangeRequest? = null,
      makeIsFavorite: Boolean = false
    ): NavDirections = AcceptExchange(confirmMode, openedFromWallets, pairRequest, exchangeRequest,
        makeIsFavorite)
  }
}
