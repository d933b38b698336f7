/*
 * Builds the navigation directions that lead from the exchange screen to three destinations:
 * creating an exchange pair, choosing a token filter, and the exchange shop. The constructor is
 * private, so callers get instances only from the companion factories. Each factory returns either
 * an action-only direction with no arguments or a private data class whose getArguments packs its
 * fields into a Bundle under fixed string keys. For the shop action, the Parcelable or
 * Serializable check on ExchangePair and InitialState happens only when the Bundle is built, not
 * when the direction is created.
 */
package io.fenlenix.neeowallet.ui.exchange.exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data.InitialState
import java.io.Serializable

class ExchangeFragmentDirections private constructor() {
  /**
   * Because it is a data class, two directions with the same needToken compare equal.
   */
  private data class ActionExchangeFragmentToChooseTokenFilterFragment(
    val needToken: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_exchange_fragment_to_chooseTokenFilterFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination reads this value under the "needToken" key, so the key string must match
        // the argument name declared for that destination.
        result.putBoolean("needToken", this.needToken)
        return result
      }
  }

  private data class ActionExchangeFragmentToExchangesShopFragment(
    val exchangePair: ExchangePair,
    val initialState: InitialState,
    val openedFromWallets: Boolean
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_exchange_fragment_to_exchangesShopFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not the runtime instance, and Parcelable is
        // tried first, so a type that implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ExchangePair::class.java)) {
          result.putParcelable("exchangePair", this.exchangePair as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExchangePair::class.java)) {
          result.putSerializable("exchangePair", this.exchangePair as Serializable)
        } else {
          // The failure appears when getArguments is called, which is when navigation reads the
          // arguments, not when the factory builds the direction.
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
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
      }
  }

  companion object {
    /**
     * There are no arguments, so the destination receives an empty argument set.
     */
    fun actionExchangeFragmentToCreateExchangePairFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_exchange_fragment_to_createExchangePairFragment)

    /**
     * needToken defaults to true, so a call with no argument is the same as passing true.
     */
    fun actionExchangeFragmentToChooseTokenFilterFragment(needToken: Boolean = true): NavDirections
        = ActionExchangeFragmentToChooseTokenFilterFragment(needToken)

    fun actionExchangeFragmentToExchangesShopFragment(
      exchangePair: ExchangePair,
      initialState: InitialState,
      openedFromWallets: Boolean
    ): NavDirections = ActionExchangeFragmentToExchangesShopFragment(exchangePair, initialState, openedFromWallets)
  }
}
