/*
 * Carries the PIN screen's navigation arguments: a required mode and an optional code. toBundle
 * and toSavedStateHandle write both values under the keys "pinMode" and "pinCode". fromBundle and
 * fromSavedStateHandle read them back under the same keys. Writing chooses Parcelable or
 * Serializable storage for the mode by checking at runtime which interface PinMode implements, and
 * throws if it implements neither.
 */
package io.fenlenix.neeowallet.ui.wizard.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * pinMode may never be null, while a null pinCode is both the default and the value read back when
 * the key is absent.
 */
data class PinFragmentArgs(
    val pinMode: PinMode,
    val pinCode: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; a Java enum is Serializable and would take the second branch.
        if (Parcelable::class.java.isAssignableFrom(PinMode::class.java)) {
            result.putParcelable("pinMode", this.pinMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinMode::class.java)) {
            result.putSerializable("pinMode", this.pinMode as Serializable)
        } else {
            throw UnsupportedOperationException(PinMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written even when null, so the key is always present in the bundle.
        result.putString("pinCode", this.pinCode)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same type check.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PinMode::class.java)) {
            result.set("pinMode", this.pinMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinMode::class.java)) {
            result.set("pinMode", this.pinMode as Serializable)
        } else {
            throw UnsupportedOperationException(PinMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("pinCode", this.pinCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so a stored
            // Parcelable or Serializable PinMode can be rebuilt.
            bundle.classLoader = PinFragmentArgs::class.java.classLoader
            val __pinMode : PinMode?
            if (bundle.containsKey("pinMode")) {
                // Only checks that PinMode is storable; the cast below throws ClassCastException
                // if the stored value has another type.
                if (Parcelable::class.java.isAssignableFrom(PinMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinMode::class.java)) { __pinMode =
                    bundle.get("pinMode") as PinMode? } else {
                    throw UnsupportedOperationException(PinMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, as is a missing key.
                if (__pinMode == null) {
                    throw IllegalArgumentException("Argument \"pinMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pinMode\" is missing and does not have an android:defaultValue")
            }
            val __pinCode : String?
            if (bundle.containsKey("pinCode")) {
                // Here a present key whose value is null also yields null.
                __pinCode = bundle.getString("pinCode")
            } else {
                __pinCode = null
            }
            return PinFragmentArgs(__pinMode, __pinCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinFragmentArgs {
            val __pinMode : PinMode?
            if (savedStateHandle.contains("pinMode")) {
                if (Parcelable::class.java.isAssignableFrom(PinMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinMode::class.java)) {
                    __pinMode = savedStateHandle.get<PinMode?>("pinMode")
                } else {
                    throw UnsupportedOperationException(PinMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pinMode == null) {
                    throw IllegalArgumentException("Argument \"pinMode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pinMode\" is missing and does not have an android:defaultValue")
            }
            val __pinCode : String?
            if (savedStateHandle.contains("pinCode")) {
                // The type argument is not checked at runtime, so a value of another type would
                // only fail where pinCode is later read as a String.
                __pinCode = savedStateHandle.get<String?>("pinCode")
            } else {
                __pinCode = null
            }
            return PinFragmentArgs(__pinMode, __pinCode)
        }
    }
}
