/*
 * Builds the navigation action from the private-key confirmation screen to the recovery PIN
 * screen, carrying a RecoveryFrom value under the key "from". The outer class cannot be
 * instantiated, so callers use only the companion factory. The returned NavDirections fills its
 * Bundle only when getArguments is called.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import java.io.Serializable

class ConfirmPrivateKeyFragmentDirections private constructor() {
  private data class ToRecoveryPinWriteSeedFragment(
    val from: RecoveryFrom
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_recovery_pin_write_seed_fragment

    /**
     * Picks the Bundle write by RecoveryFrom's type: Parcelable is checked first, then
     * Serializable. An enum class takes the Serializable branch, since every Java enum implements
     * Serializable.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
          result.putParcelable("from", from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
          result.putSerializable("from", from as Serializable)
        } else {
          throw UnsupportedOperationException(RecoveryFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toRecoveryPinWriteSeedFragment(from: RecoveryFrom): NavDirections =
        ToRecoveryPinWriteSeedFragment(from)
  }
}
