/*
 * Builds the navigation action from the recovery PIN screen to its repeat step. toRepeatPin wraps
 * the three values in a private NavDirections whose action id is R.id.to_repeat_pin. Its
 * getArguments writes them under the same keys and encodings that
 * RecoveryPinFragmentArgs.fromBundle reads. The private constructor leaves the companion as the
 * only entry point.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import java.io.Serializable

class RecoveryPinFragmentDirections private constructor() {
    /**
     * Being a data class, two directions built from equal values compare equal.
     */
    private data class ToRepeatPin(val from: RecoveryFrom, val pinMode: RecoveryPinMode, val pinCode: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.to_repeat_pin

            @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(RecoveryFrom::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
                    result.putParcelable("pinMode", this.pinMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
                    result.putSerializable("pinMode", this.pinMode as Serializable)
                } else {
                    throw UnsupportedOperationException(RecoveryPinMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null pinCode is written as a present key with a null value, which the reader
                // treats like an absent one.
                result.putString("pinCode", this.pinCode)
                return result
            }

    }

    companion object {
        /**
         * Returns the NavDirections interface, so callers never see the private class.
         */
        fun toRepeatPin(
            from: RecoveryFrom,
            pinMode: RecoveryPinMode,
            pinCode: String? = null
        ): NavDirections {
            return RecoveryPinFragmentDirections.ToRepeatPin(from, pinMode, pinCode)
        }
    }

}
