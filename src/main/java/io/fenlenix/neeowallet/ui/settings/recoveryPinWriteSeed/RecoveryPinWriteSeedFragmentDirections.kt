/*
 * Builds the navigation action from this screen to pin entry as a NavDirections. The action
 * carries the origin, the pin mode and an optional pin code. The private constructor leaves the
 * companion's toEnterPin as the only way to build it.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.settings.recoveryPin.RecoveryPinMode
import java.io.Serializable

class RecoveryPinWriteSeedFragmentDirections private constructor() {
    private data class ToEnterPin(
        val from: RecoveryFrom,
        val pinMode: RecoveryPinMode,
        val pinCode: String? = null
    ) : NavDirections {
        /**
         * The NavController resolves this action id against the current destination when navigate
         * is called.
         */
        override fun getActionId(): Int = R.id.to_enter_pin

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // RecoveryFrom is an enum and so Serializable, so "from" goes through putSerializable.
            if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                result.putParcelable("from", this.from as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                result.putSerializable("from", this.from as Serializable)
            } else {
                throw UnsupportedOperationException(RecoveryFrom::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The branch depends on which interface RecoveryPinMode implements; if it implements
            // neither, building the bundle throws.
            if (Parcelable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
                result.putParcelable("pinMode", this.pinMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
                result.putSerializable("pinMode", this.pinMode as Serializable)
            } else {
                throw UnsupportedOperationException(RecoveryPinMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key is always written, so pin entry receives "pinCode" with a null value when no
            // pin code was given.
            result.putString("pinCode", this.pinCode)
            return result
        }
    }

    companion object {
        fun toEnterPin(
            from: RecoveryFrom,
            pinMode: RecoveryPinMode,
            pinCode: String? = null
        ): NavDirections = ToEnterPin(from, pinMode, pinCode)
    }
}
