/*
 * Packages the arguments for two navigation actions that leave the fast exchange list: one opens
 * the fast exchange filter and the other opens the exchanges shop. Callers get them only through
 * the companion factories, which return NavDirections backed by private data classes. The
 * navigation component reads getActionId to pick the destination and getArguments to get a Bundle,
 * and the destination must read each value back under the same key. Each object argument is stored
 * as Parcelable if its class implements that, otherwise as Serializable, and otherwise
 * getArguments throws.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data.InitialState
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in; the outer class
 * itself is never built.
 */
class FastExchangeFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal token, type, requestCode and additionalToken compare
   * equal.
   */
  private data class ToFastExchangeFilter(
    public val token: Token,
    public val type: PreferenceType,
    public val requestCode: String,
    public val additionalToken: FastExchangeFilterToken?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.to_fast_exchange_filter

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The test checks the declared class, not the runtime value, so every call takes the same
        // branch; Parcelable is chosen when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
          result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
          result.putSerializable("token", this.token as Serializable)
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreferenceType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PreferenceType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(PreferenceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key is request_code rather than the field name, so the receiving screen must read
        // that spelling.
        result.putString("request_code", this.requestCode)
        // additionalToken may be null, and the nullable casts store a null under the key instead
        // of failing the cast.
        if (Parcelable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
          result.putParcelable("additionalToken", this.additionalToken as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
          result.putSerializable("additionalToken", this.additionalToken as Serializable?)
        } else {
          throw UnsupportedOperationException(FastExchangeFilterToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToExchangesShop(
    public val exchangePair: ExchangePair,
    public val initialState: InitialState,
    public val openedFromWallets: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.to_exchanges_shop

    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ExchangePair::class.java)) {
          result.putParcelable("exchangePair", this.exchangePair as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExchangePair::class.java)) {
          result.putSerializable("exchangePair", this.exchangePair as Serializable)
        } else {
          throw UnsupportedOperationException(ExchangePair::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InitialState::class.java)) {
          result.putParcelable("initialState", this.initialState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InitialState::class.java)) {
          result.putSerializable("initialState", this.initialState as Serializable)
        } else {
          throw UnsupportedOperationException(InitialState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Boolean needs no type check and goes straight into the Bundle.
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
      }
  }

  public companion object {
    public fun toFastExchangeFilter(
      token: Token,
      type: PreferenceType,
      requestCode: String,
      additionalToken: FastExchangeFilterToken?
    ): NavDirections = ToFastExchangeFilter(token, type, requestCode, additionalToken)

    /**
     * Building the object does not check exchangePair or initialState; an unsupported type only
     * throws later, when getArguments runs.
     */
    public fun toExchangesShop(
      exchangePair: ExchangePair,
      initialState: InitialState,
      openedFromWallets: Boolean
    ): NavDirections = ToExchangesShop(exchangePair, initialState, openedFromWallets)
  }
}
