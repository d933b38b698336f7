/*
 * Converts the confirm-exchange screen's five navigation arguments between a typed object and
 * either a Bundle or a SavedStateHandle, using the keys confirmMode, openedFromWallets,
 * pairRequest, exchangeRequest and makeIsFavorite. The writers store each object-typed value as
 * Parcelable or Serializable, depending on which interface its class implements, and the readers
 * check the same interfaces before casting back. confirmMode and openedFromWallets are required,
 * and the readers throw IllegalArgumentException when either key is missing. The two requests fall
 * back to null and makeIsFavorite falls back to false.
 */
package io.fenlenix.neeowallet.ui.exchange.confirmExchange

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.fenlenix.neeowallet.api.apiV1.exchange.ExchangeRequest
import io.fenlenix.neeowallet.api.apiV1.exchange.PairRequest

import java.io.Serializable

/**
 * The property order here fixes the positional order that both readers use when they build the
 * result, and it differs from the order in which the keys are written.
 */
data class ConfirmExchangeFragmentArgs(
        val confirmMode: ConfirmMode,
        val openedFromWallets: Boolean,
        val pairRequest: PairRequest? = null,
        val exchangeRequest: ExchangeRequest? = null,
        val makeIsFavorite: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The interface check runs on the class, not the value, so every instance takes the same
        // branch. An enum class takes the Serializable branch because Java enums implement
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
            result.putParcelable("confirmMode", this.confirmMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
            result.putSerializable("confirmMode", this.confirmMode as Serializable)
        } else {
            // A ConfirmMode that is neither Parcelable nor Serializable fails here at write time,
            // before any reader sees the Bundle.
            throw UnsupportedOperationException(ConfirmMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike confirmMode, the optional requests have no else branch: if the class implements
        // neither interface, the key is not written and fromBundle then reads it as null. A null
        // request is written as an explicit null under its key, which the reader also returns as
        // null.
        if (Parcelable::class.java.isAssignableFrom(PairRequest::class.java)) {
            result.putParcelable("pairRequest", this.pairRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PairRequest::class.java)) {
            result.putSerializable("pairRequest", this.pairRequest as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
            result.putParcelable("exchangeRequest", this.exchangeRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
            result.putSerializable("exchangeRequest", this.exchangeRequest as Serializable?)
        }
        // Both booleans are always written, so the false default for makeIsFavorite in the readers
        // applies only to a Bundle that lacks the key.
        result.putBoolean("makeIsFavorite", this.makeIsFavorite)
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
    }

    /**
     * Mirrors toBundle key for key, with the same interface checks, so a handle built here reads
     * back through fromSavedStateHandle into an equal object.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
            result.set("confirmMode", this.confirmMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
            result.set("confirmMode", this.confirmMode as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PairRequest::class.java)) {
            result.set("pairRequest", this.pairRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PairRequest::class.java)) {
            result.set("pairRequest", this.pairRequest as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
            result.set("exchangeRequest", this.exchangeRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
            result.set("exchangeRequest", this.exchangeRequest as Serializable?)
        }
        result.set("makeIsFavorite", this.makeIsFavorite)
        result.set("openedFromWallets", this.openedFromWallets)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmExchangeFragmentArgs {
            // Sets this class's loader on the Bundle before any get, so Parcelable or Serializable
            // values of the app's own classes can be unmarshalled.
            bundle.setClassLoader(ConfirmExchangeFragmentArgs::class.java.classLoader)
            val __confirmMode : ConfirmMode?
            if (bundle.containsKey("confirmMode")) {
                if (Parcelable::class.java.isAssignableFrom(ConfirmMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
                    // bundle.get returns the stored object untyped, and the cast throws
                    // ClassCastException if the key holds a value of another type.
                    __confirmMode = bundle.get("confirmMode") as ConfirmMode?
                } else {
                    throw UnsupportedOperationException(ConfirmMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present yet hold null, which is rejected separately from a
                // missing key and gives a distinct error message.
                if (__confirmMode == null) {
                    throw IllegalArgumentException("Argument \"confirmMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmMode\" is missing and does not have an android:defaultValue")
            }
            // This argument is optional: a missing key and a stored null both yield null, with no
            // error.
            val __pairRequest : PairRequest?
            if (bundle.containsKey("pairRequest")) {
                if (Parcelable::class.java.isAssignableFrom(PairRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(PairRequest::class.java)) {
                    __pairRequest = bundle.get("pairRequest") as PairRequest?
                } else {
                    throw UnsupportedOperationException(PairRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __pairRequest = null
            }
            val __exchangeRequest : ExchangeRequest?
            if (bundle.containsKey("exchangeRequest")) {
                if (Parcelable::class.java.isAssignableFrom(ExchangeRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
                    __exchangeRequest = bundle.get("exchangeRequest") as ExchangeRequest?
                } else {
                    throw UnsupportedOperationException(ExchangeRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __exchangeRequest = null
            }
            // getBoolean is called only after containsKey, so false comes from the default branch.
            // A Bundle with makeIsFavorite set to true gives true, and one without the key gives
            // false.
            val __makeIsFavorite : Boolean
            if (bundle.containsKey("makeIsFavorite")) {
                __makeIsFavorite = bundle.getBoolean("makeIsFavorite")
            } else {
                __makeIsFavorite = false
            }
            // This argument is read after the optional values but is still required: a Bundle
            // holding confirmMode without openedFromWallets throws here, after confirmMode has
            // already been parsed.
            val __openedFromWallets : Boolean
            if (bundle.containsKey("openedFromWallets")) {
                __openedFromWallets = bundle.getBoolean("openedFromWallets")
            } else {
                throw IllegalArgumentException("Required argument \"openedFromWallets\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional in declaration order, so openedFromWallets comes second
            // even though it is read last.
            return ConfirmExchangeFragmentArgs(__confirmMode, __openedFromWallets, __pairRequest,
                    __exchangeRequest, __makeIsFavorite)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConfirmExchangeFragmentArgs {
            // SavedStateHandle is read through its generic get, with the type taken from the
            // declared variable, and the same interface checks as in fromBundle guard it.
            val __confirmMode : ConfirmMode?
            if (savedStateHandle.contains("confirmMode")) {
                if (Parcelable::class.java.isAssignableFrom(ConfirmMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmMode::class.java)) {
                    __confirmMode = savedStateHandle["confirmMode"]
                } else {
                    throw UnsupportedOperationException(ConfirmMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__confirmMode == null) {
                    throw IllegalArgumentException("Argument \"confirmMode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmMode\" is missing and does not have an android:defaultValue")
            }
            val __pairRequest : PairRequest?
            if (savedStateHandle.contains("pairRequest")) {
                if (Parcelable::class.java.isAssignableFrom(PairRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(PairRequest::class.java)) {
                    __pairRequest = savedStateHandle["pairRequest"]
                } else {
                    throw UnsupportedOperationException(PairRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __pairRequest = null
            }
            val __exchangeRequest : ExchangeRequest?
            if (savedStateHandle.contains("exchangeRequest")) {
                if (Parcelable::class.java.isAssignableFrom(ExchangeRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExchangeRequest::class.java)) {
                    __exchangeRequest = savedStateHandle["exchangeRequest"]
                } else {
                    throw UnsupportedOperationException(ExchangeRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __exchangeRequest = null
            }
            // A SavedStateHandle can hold null for a boolean key, so presence and nullness are
            // checked separately: a missing key gives false, and a key that is present but null
            // throws.
            val __makeIsFavorite : Boolean?
            if (savedStateHandle.contains("makeIsFavorite")) {
                __makeIsFavorite = savedStateHandle["makeIsFavorite"]
                if (__makeIsFavorite == null) {
                    throw IllegalArgumentException("Argument \"makeIsFavorite\" of type boolean does not support null values")
                }
            } else {
                __makeIsFavorite = false
            }
            // This argument is required: a missing key throws, and so does a stored null, so only
            // an actual true or false passes.
            val __openedFromWallets : Boolean?
            if (savedStateHandle.contains("openedFromWallets")) {
                __openedFromWallets = savedStateHandle["openedFromWallets"]
                if (__openedFromWallets == null) {
                    throw IllegalArgumentException("Argument \"openedFromWallets\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openedFromWallets\" is missing and does not have an android:defaultValue")
            }
            return ConfirmExchangeFragmentArgs(__confirmMode, __openedFromWallets, __pairRequest,
                    __exchangeRequest, __makeIsFavorite)
        }
    }
}
