/*
 * Builds the navigation action from the transaction confirmation screen to the recovery PIN seed
 * screen, packing the RecoveryFrom value into a Bundle under the key "from". Callers use the
 * companion factory, which hides the private data class behind the plain NavDirections type.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmTransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import java.io.Serializable

class ConfirmTransactionFragmentDirections private constructor() {
  private data class ToRecoveryPinWriteSeedFragment(
    val from: RecoveryFrom
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_recovery_pin_write_seed_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs at runtime on RecoveryFrom's class. A Kotlin enum implements
        // Serializable, so it takes the second branch, and a type that is neither makes
        // getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
          result.putSerializable("from", this.from as Serializable)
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
