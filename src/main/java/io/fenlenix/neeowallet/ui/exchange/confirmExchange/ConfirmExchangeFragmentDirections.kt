/*
 * Builds the navigation action from the confirm-exchange screen to the destination of
 * R.id.to_recovery_pin_write_seed_fragment. The outer constructor and the action class are
 * private, so the companion's factory is the only way to create it. The returned NavDirections
 * carries a Bundle holding the RecoveryFrom value under the key "from".
 */
package io.fenlenix.neeowallet.ui.exchange.confirmExchange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom

import java.io.Serializable

class ConfirmExchangeFragmentDirections private constructor() {
    private data class ToRecoveryPinWriteSeedFragment(
        val from: RecoveryFrom
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_recovery_pin_write_seed_fragment

            @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The branch depends on which interface the RecoveryFrom class implements. A class
                // with neither throws UnsupportedOperationException each time getArguments is
                // called.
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
