/*
 * Builds the navigation action to the exchange confirmation screen and packs its arguments into a
 * Bundle. Callers go through the companion factory, which returns a private NavDirections holding
 * the values. getArguments then picks Parcelable or Serializable storage for each object argument
 * by checking its class at runtime.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest
import io.fenlenix.neeowallet.ui.exchange.confirmExchange.ConfirmMode
import java.io.Serializable

class CreateExchangePairStepTwoFragmentDirections private constructor() {
  private data class ToConfirm(
    val confirmMode: ConfirmMode,
    val openedFromWallets: Boolean,
    val pairRequest: PairRequest? = null,
    val exchangeRequest: ExchangeRequest? = null,
    val makeIsFavorite: Boolean = false
  ) : NavDirections {
    /**
     * The destination is resolved from the navigation graph by this action id.
     */
    override fun getActionId(): Int = R.id.to_confirm

      /**
       * The casts below are only reached on the branch whose type check succeeded, so the cast
       * warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // confirmMode is required, so if its class is neither Parcelable nor Serializable this
        // throws rather than leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
          result.putParcelable("confirmMode", this.confirmMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
          result.putSerializable("confirmMode", this.confirmMode as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable requests skip the else-throw branch, and a null value is written as a null
        // entry under its key.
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
        // The two flags are always written, so the destination never finds them missing.
        // makeIsFavorite defaults to false.
        result.putBoolean("makeIsFavorite", this.makeIsFavorite)
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
      }
  }

  companion object {
    /**
     * Only entry point, since the class constructor and ToConfirm are private. Defaults let a
     * caller pass just confirmMode and openedFromWallets.
     */
    fun toConfirm(
      confirmMode: ConfirmMode,
      openedFromWallets: Boolean,
      pairRequest: PairRequest? = null,
      exchangeRequest: ExchangeRequest? = null,
      makeIsFavorite: Boolean = false
    ): NavDirections = ToConfirm(confirmMode, openedFromWallets, pairRequest, exchangeRequest,
        makeIsFavorite)
  }
}
