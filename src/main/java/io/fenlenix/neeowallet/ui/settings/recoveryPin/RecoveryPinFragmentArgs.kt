/*
 * Holds the three navigation arguments of the recovery PIN screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "from", "pinMode" and "pinCode". Writers store each
 * of the two type-checked values as Parcelable if its class implements Parcelable, else as
 * Serializable, and throw UnsupportedOperationException if it implements neither. Readers run the
 * same check before casting back. from and pinMode are required, so readers throw
 * IllegalArgumentException when their key is absent or holds null. A missing pinCode becomes null.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import java.io.Serializable

/**
 * pinCode carries the first-entered PIN into the REPEAT step, as RecoveryPinViewModel.navigateNext
 * passes it, and stays null otherwise.
 */
data class RecoveryPinFragmentArgs(
    val from: RecoveryFrom,
    val pinMode: RecoveryPinMode,
    val pinCode: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class implementing both is stored as
        // Parcelable; fromBundle only casts, so either encoding reads back.
        if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
            result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
            result.putSerializable("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(RecoveryFrom::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // RecoveryPinMode is a Kotlin enum, which is Serializable but not Parcelable, so the
        // Serializable branch below is the one taken.
        if (Parcelable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
            result.putParcelable("pinMode", this.pinMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
            result.putSerializable("pinMode", this.pinMode as Serializable)
        } else {
            throw UnsupportedOperationException(RecoveryPinMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null pinCode is still written as a present key, so fromBundle sees containsKey true
        // and getString gives null, the same result as an absent key.
        result.putString("pinCode", this.pinCode)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
            result.set("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
            result.set("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(RecoveryFrom::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
            result.set("pinMode", this.pinMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
            result.set("pinMode", this.pinMode as Serializable)
        } else {
            throw UnsupportedOperationException(RecoveryPinMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("pinCode", this.pinCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryPinFragmentArgs {
            // Setting the class loader lets Android unmarshal Parcelable values of app classes
            // from this Bundle; without it such reads can fail to find the class.
            bundle.setClassLoader(RecoveryPinFragmentArgs::class.java.getClassLoader())
            val from: RecoveryFrom?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java) || Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                    // The untyped get plus cast means a stored value of another type fails with
                    // ClassCastException, not the IllegalArgumentException used for null.
                    from = bundle.get("from") as RecoveryFrom?
                    if (from == null) {
                        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RecoveryFrom::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val pinMode: RecoveryPinMode?
            if (bundle.containsKey("pinMode")) {
                // This is the same capability check as for from, written as an early throw before
                // the read.
                if (!Parcelable::class.java.isAssignableFrom(RecoveryPinMode::class.java) && !Serializable::class.java.isAssignableFrom(RecoveryPinMode::class.java)) {
                    throw UnsupportedOperationException(RecoveryPinMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                pinMode = bundle.get("pinMode") as RecoveryPinMode?
                if (pinMode == null) {
                    throw IllegalArgumentException("Argument \"pinMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pinMode\" is missing and does not have an android:defaultValue")
            }
            val pinCode: String?
            if (bundle.containsKey("pinCode")) {
                // A key that is present with a null value also yields null here, so pinCode cannot
                // fail to read.
                pinCode = bundle.getString("pinCode")
            } else {
                pinCode = null
            }

            return RecoveryPinFragmentArgs(from, pinMode, pinCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecoveryPinFragmentArgs {
            val from: RecoveryFrom?
            if (savedStateHandle.contains("from")) {
                if (!Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java) && !Serializable::class.java.isAssignableFrom(
                        RecoveryFrom::class.java
                    )
                ) {
                    throw UnsupportedOperationException(RecoveryFrom::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                from = savedStateHandle.get("from") as RecoveryFrom?

                if (from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val pinMode: RecoveryPinMode?
            if (savedStateHandle.contains("pinMode")) {
                if (!Parcelable::class.java.isAssignableFrom(RecoveryPinMode::class.java) && !Serializable::class.java.isAssignableFrom(
                        RecoveryPinMode::class.java
                    )
                ) {
                    throw UnsupportedOperationException(RecoveryPinMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                pinMode = savedStateHandle.get("pinMode") as RecoveryPinMode?
                if (pinMode == null) {
                    throw IllegalArgumentException("Argument \"pinMode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pinMode\" is missing and does not have an android:defaultValue")
            }
            val pinCode: String?
            if (savedStateHandle.contains("pinCode")) {
                // A non-String value under "pinCode" throws ClassCastException at this cast.
                pinCode = savedStateHandle.get("pinCode") as String?
            } else {
                pinCode = null
            }

            return RecoveryPinFragmentArgs(from, pinMode, pinCode)
        }
    }
}
