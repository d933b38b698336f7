/*
 * Carries the three navigation arguments of the exchanges shop screen and converts them to and
 * from a Bundle or a SavedStateHandle. The writers, toBundle and toSavedStateHandle, store each
 * value under its property name, and the readers, fromBundle and fromSavedStateHandle, look up
 * those same keys, so a value written by one pair is read back by the other. Object values are
 * stored as Parcelable when their class implements it, otherwise as Serializable, otherwise an
 * UnsupportedOperationException is thrown. Reading needs all three keys with non-null values.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data.InitialState
import java.io.Serializable

/**
 * All three properties are non-null and have no defaults, so each reader below rejects input that
 * lacks any of them.
 */
data class ExchangesShopFragmentArgs(
    val exchangePair: ExchangePair,
    val initialState: InitialState,
    val openedFromWallets: Boolean
) : NavArgs {
    /**
     * Builds a new Bundle on each call; the Parcelable check comes first, so a class implementing
     * both interfaces is written with putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime value, so every ExchangePair
        // takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(ExchangePair::class.java)) {
            result.putParcelable("exchangePair", this.exchangePair as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExchangePair::class.java)) {
            result.putSerializable("exchangePair", this.exchangePair as Serializable)
        } else {
            // The exception is thrown before the Bundle is returned, so a caller never receives a
            // partly filled one.
            throw UnsupportedOperationException(ExchangePair::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InitialState::class.java)) {
            result.putParcelable("initialState", this.initialState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InitialState::class.java)) {
            result.putSerializable("initialState", this.initialState as Serializable)
        } else {
            throw UnsupportedOperationException(InitialState::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Boolean is written directly, with no interface check.
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
    }

    /**
     * Uses the same keys and branch order as toBundle, so fromSavedStateHandle can read what this
     * writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ExchangePair::class.java)) {
            result.set("exchangePair", this.exchangePair as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExchangePair::class.java)) {
            result.set("exchangePair", this.exchangePair as Serializable)
        } else {
            throw UnsupportedOperationException(ExchangePair::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InitialState::class.java)) {
            result.set("initialState", this.initialState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InitialState::class.java)) {
            result.set("initialState", this.initialState as Serializable)
        } else {
            throw UnsupportedOperationException(InitialState::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("openedFromWallets", this.openedFromWallets)
        return result
    }

    companion object {
        /**
         * Checks the keys in declaration order and throws on the first that is missing or holds
         * null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExchangesShopFragmentArgs {
            // Sets the loader before any read so app classes stored as Parcelable can be found
            // when the Bundle is unparcelled.
            bundle.classLoader = ExchangesShopFragmentArgs::class.java.classLoader
            val __exchangePair : ExchangePair?
            if (bundle.containsKey("exchangePair")) {
                if (Parcelable::class.java.isAssignableFrom(ExchangePair::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExchangePair::class.java)) {
                    // The cast to a nullable type lets a stored null through to the explicit check
                    // below rather than failing in the cast.
                    __exchangePair = bundle.get("exchangePair") as ExchangePair?
                if (__exchangePair == null) {
                        throw IllegalArgumentException("Argument \"exchangePair\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ExchangePair::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reached only when the key is absent; a key present with a null value is reported
                // by the null check instead.
                throw IllegalArgumentException("Required argument \"exchangePair\" is missing and does not have an android:defaultValue")
            }
            // Read only after exchangePair has passed, so a Bundle missing both values reports
            // exchangePair.
            val __initialState : InitialState?
            if (bundle.containsKey("initialState")) {
                if (Parcelable::class.java.isAssignableFrom(InitialState::class.java) ||
                        Serializable::class.java.isAssignableFrom(InitialState::class.java)) {
                    __initialState = bundle.get("initialState") as InitialState?
                if (__initialState == null) {
                        throw IllegalArgumentException("Argument \"initialState\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(InitialState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialState\" is missing and does not have an android:defaultValue")
            }
            val __openedFromWallets : Boolean
            // For example, a Bundle holding both objects but no openedFromWallets throws here
            // instead of letting getBoolean return its default false.
            if (bundle.containsKey("openedFromWallets")) {
                __openedFromWallets = bundle.getBoolean("openedFromWallets")
            } else {
                throw IllegalArgumentException("Required argument \"openedFromWallets\" is missing and does not have an android:defaultValue")
            }
            // The earlier null checks let the nullable locals smart-cast to the non-null
            // constructor parameters.
            return ExchangesShopFragmentArgs(__exchangePair, __initialState, __openedFromWallets)
        }

        /**
         * Follows the same order and checks as fromBundle, but reads from a SavedStateHandle with
         * no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExchangesShopFragmentArgs {
            val __exchangePair : ExchangePair?
            if (savedStateHandle.contains("exchangePair")) {
                if (Parcelable::class.java.isAssignableFrom(ExchangePair::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExchangePair::class.java)) {
                    __exchangePair = savedStateHandle.get<ExchangePair?>("exchangePair")
                // A key stored with null passes contains but is rejected here.
                if (__exchangePair == null) {
                        throw IllegalArgumentException("Argument \"exchangePair\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ExchangePair::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"exchangePair\" is missing and does not have an android:defaultValue")
            }
            val __initialState : InitialState?
            if (savedStateHandle.contains("initialState")) {
                if (Parcelable::class.java.isAssignableFrom(InitialState::class.java) ||
                        Serializable::class.java.isAssignableFrom(InitialState::class.java)) {
                    __initialState = savedStateHandle.get<InitialState?>("initialState")
                if (__initialState == null) {
                        throw IllegalArgumentException("Argument \"initialState\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(InitialState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialState\" is missing and does not have an android:defaultValue")
            }
            // Unlike fromBundle, the flag is read as a nullable Boolean because the handle can
            // hold null under the key; that case gets its own message.
            val __openedFromWallets : Boolean?
            if (savedStateHandle.contains("openedFromWallets")) {
                __openedFromWallets = savedStateHandle.get<Boolean?>("openedFromWallets")
                if (__openedFromWallets == null) {
                    throw IllegalArgumentException("Argument \"openedFromWallets\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openedFromWallets\" is missing and does not have an android:defaultValue")
            }
            // All three locals are non-null here.
            return ExchangesShopFragmentArgs(__exchangePair, __initialState, __openedFromWallets)
        }
    }
}
