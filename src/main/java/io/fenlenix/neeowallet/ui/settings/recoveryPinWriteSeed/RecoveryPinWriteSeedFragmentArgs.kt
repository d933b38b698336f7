/*
 * Holds the single required "from" argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "from". toBundle and toSavedStateHandle write the value, and
 * fromBundle and fromSavedStateHandle read it back. Both readers reject a missing key or a null
 * value with IllegalArgumentException, so a built instance always has a non-null from.
 */
package io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class RecoveryPinWriteSeedFragmentArgs(
    val from: RecoveryFrom
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // RecoveryFrom is a Kotlin enum, so it extends java.lang.Enum, which implements
        // Serializable and not Parcelable. The Serializable branch is therefore the one taken, and
        // the exception below cannot be reached for this type.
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

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The branch choice is the same as in toBundle: the enum value is stored as Serializable.
        if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
            result.set("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
            result.set("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(RecoveryFrom::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryPinWriteSeedFragmentArgs {
            // Setting the class loader lets the bundle resolve app classes when it deserializes
            // stored values.
            bundle.classLoader = RecoveryPinWriteSeedFragmentArgs::class.java.classLoader
            val __from : RecoveryFrom?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                    // bundle.get returns an untyped value, so a value of another type under "from"
                    // fails this cast with ClassCastException.
                    __from = bundle.get("from") as RecoveryFrom?
                } else {
                    throw UnsupportedOperationException(RecoveryFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected in the same way as a
                // missing key, only with a different message.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            return RecoveryPinWriteSeedFragmentArgs(__from)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecoveryPinWriteSeedFragmentArgs {
            val __from : RecoveryFrom?
            if (savedStateHandle.contains("from")) {
                // The rules match fromBundle: a missing key or a null value throws, and an enum
                // passes the type check because it is Serializable.
                if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
                    __from = savedStateHandle.get<RecoveryFrom?>("from")
                } else {
                    throw UnsupportedOperationException(RecoveryFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            return RecoveryPinWriteSeedFragmentArgs(__from)
        }
    }
}
