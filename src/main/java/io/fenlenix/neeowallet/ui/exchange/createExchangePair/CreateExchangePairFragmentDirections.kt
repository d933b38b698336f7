/*
 * Builds navigation actions out of this screen: each private data class pairs an action id with a
 * Bundle of arguments, and the companion factories are the only way to create them. AddToken
 * carries a single boolean, while ToCreateExchangeStepTwo carries both tokens and three flags.
 * Tokens are written as Parcelable or Serializable depending on what Token implements, and that
 * check runs only when getArguments is called.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.database.entity.Token

import java.io.Serializable

public class CreateExchangePairFragmentDirections private constructor() {
  /**
   * The Bundle keys are the parameter names spelled exactly.
   */
  private data class AddToken(
    public val needToken: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.add_token

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("needToken", this.needToken)
        return result
      }
  }

  private data class ToCreateExchangeStepTwo(
    public val tokenFrom: Token,
    public val tokenTo: Token,
    public val openedFromWallets: Boolean,
    public val isStepTwo: Boolean = true,
    public val makeItFavorite: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.to_create_exchange_step_two

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isStepTwo", this.isStepTwo)
        // The check looks at the Token class, not the instance, and Parcelable wins if Token
        // implements both. If Token implements neither, getArguments throws
        // UnsupportedOperationException, so the failure shows up when navigation happens rather
        // than when the object is built.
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
        // The booleans are always written, defaults included, so the Bundle holds all five keys
        // whatever values were passed.
        result.putBoolean("makeItFavorite", this.makeItFavorite)
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
      }
  }

  public companion object {
    /**
     * The default matches the data class default, so addToken() is the same as addToken(true).
     */
    public fun addToken(needToken: Boolean = true): NavDirections = AddToken(needToken)

    /**
     * The parameter order matches the constructor; callers may pass the three required values
     * positionally and name the defaulted flags.
     */
    public fun toCreateExchangeStepTwo(
      tokenFrom: Token,
      tokenTo: Token,
      openedFromWallets: Boolean,
      isStepTwo: Boolean = true,
      makeItFavorite: Boolean = false
    ): NavDirections = ToCreateExchangeStepTwo(tokenFrom, tokenTo, openedFromWallets, isStepTwo,
        makeItFavorite)
  }
}
