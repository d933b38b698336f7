/*
 * Carries the my-address screen's two navigation arguments, a MyAddressType and an address string,
 * between a Bundle or a SavedStateHandle and a typed data class. Writing goes through toBundle or
 * toSavedStateHandle, and reading goes through fromBundle or fromSavedStateHandle. All four use
 * the same keys, "screenType" and "address", so renaming a key means changing it in every method.
 * The readers reject a missing key or a null value with IllegalArgumentException and never fall
 * back to defaults, so callers must always supply both arguments.
 */
package io.fenlenix.neeowallet.ui.wallets.myAddress

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both fields are non-null because the companion readers check presence and nullness before
 * constructing, so an instance never holds a missing argument.
 */
data class MyAddressFragmentArgs(
    val screenType: MyAddressType,
    val address: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // MyAddressType is an enum, and enums implement Serializable but not Parcelable, so this
        // check fails and the Serializable branch below is the one taken.
        if (Parcelable::class.java.isAssignableFrom(MyAddressType::class.java)) {
            result.putParcelable("screenType", this.screenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyAddressType::class.java)) {
            result.putSerializable("screenType", this.screenType as Serializable)
        } else {
            throw UnsupportedOperationException(
                MyAddressType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("address", this.address)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same branch choice, so the handle ends up
     * holding the same values a Bundle would.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MyAddressType::class.java)) {
            result.set("screenType", this.screenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyAddressType::class.java)) {
            result.set("screenType", this.screenType as Serializable)
        } else {
            throw UnsupportedOperationException(
                MyAddressType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.set("address", this.address)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyAddressFragmentArgs {
            // The class loader is set before reading so that the stored screenType value can be
            // resolved to MyAddressType when the bundle is unparcelled.
            bundle.classLoader = MyAddressFragmentArgs::class.java.classLoader
            val __screenType : MyAddressType?
            if (bundle.containsKey("screenType")) {
                if (Parcelable::class.java.isAssignableFrom(MyAddressType::class.java) ||
                    Serializable::class.java.isAssignableFrom(MyAddressType::class.java)
                ) {
                    // If the key holds a value of another type, this cast throws
                    // ClassCastException, so only an explicit stored null reaches the null check
                    // below.
                    __screenType = bundle.get("screenType") as MyAddressType?
                    if (__screenType == null) {
                        throw IllegalArgumentException(
                            "Argument \"screenType\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        MyAddressType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"screenType\" is missing and does not have an android:defaultValue"
                )
            }
            val __address : String?
            if (bundle.containsKey("address")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, and the check below rejects either case.
                __address = bundle.getString("address")
                if (__address == null) {
                    throw IllegalArgumentException(
                        "Argument \"address\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"address\" is missing and does not have an android:defaultValue"
                )
            }
            return MyAddressFragmentArgs(__screenType, __address)
        }

        /**
         * Unlike fromBundle, this sets no class loader and reads values straight from the handle,
         * but it applies the same presence and null rules.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyAddressFragmentArgs {
            val __screenType : MyAddressType?
            if (savedStateHandle.contains("screenType")) {
                if (Parcelable::class.java.isAssignableFrom(MyAddressType::class.java) ||
                    Serializable::class.java.isAssignableFrom(MyAddressType::class.java)
                ) {
                    __screenType = savedStateHandle.get("screenType") as MyAddressType?
                    if (__screenType == null) {
                        throw IllegalArgumentException(
                            "Argument \"screenType\" is marked as non-null but was passed a null value"
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        MyAddressType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"screenType\" is missing and does not have an android:defaultValue"
                )
            }
            val __address : String?
            if (savedStateHandle.contains("address")) {
                // The get type is inferred as String? from the declaration above, so a present key
                // that holds null is rejected separately from an absent key.
                __address = savedStateHandle["address"]
                if (__address == null) {
                    throw IllegalArgumentException(
                        "Argument \"address\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"address\" is missing and does not have an android:defaultValue"
                )
            }
            // Smart casts after the null checks let both nullable locals pass as non-null
            // constructor arguments.
            return MyAddressFragmentArgs(__screenType, __address)
        }
    }
}
