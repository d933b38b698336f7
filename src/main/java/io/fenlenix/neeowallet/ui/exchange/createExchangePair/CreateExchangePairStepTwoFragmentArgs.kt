/*
 * Carries the arguments of the step-two exchange-pair screen and converts them to and from a
 * Bundle and a SavedStateHandle under fixed string keys. The writers store both tokens as
 * Parcelable or Serializable, whichever Token's class implements, plus three booleans; the readers
 * rebuild the data class and enforce which arguments are required. Each key written by toBundle
 * and toSavedStateHandle must match the key read by fromBundle and fromSavedStateHandle, or a
 * round trip loses the value or throws. tokenFrom, tokenTo and openedFromWallets are required,
 * while makeItFavorite and isStepTwo fall back to false.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.database.entity.Token
import java.io.Serializable

/**
 * Property order matters: both readers call the constructor positionally with openedFromWallets
 * third, ahead of the two defaulted flags.
 */
data class CreateExchangePairStepTwoFragmentArgs(
    val tokenFrom: Token,
    val tokenTo: Token,
    val openedFromWallets: Boolean,
    val makeItFavorite: Boolean = false,
    val isStepTwo: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at Token's class, not at the instance, so every call takes the same
        // branch; if Token is both Parcelable and Serializable, Parcelable wins, and the throw is
        // reached only when Token implements neither.
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.putParcelable("tokenFrom", this.tokenFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.putSerializable("tokenFrom", this.tokenFrom as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // tokenTo repeats the same type test on its own; both tokens have the type Token, so they
        // always take matching branches.
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.putParcelable("tokenTo", this.tokenTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.putSerializable("tokenTo", this.tokenTo as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // All three flags are written even when they hold their defaults, so a reader always finds
        // these keys.
        result.putBoolean("makeItFavorite", this.makeItFavorite)
        result.putBoolean("isStepTwo", this.isStepTwo)
        result.putBoolean("openedFromWallets", this.openedFromWallets)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same type checks, for callers that keep
     * arguments in a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.set("tokenFrom", this.tokenFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.set("tokenFrom", this.tokenFrom as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.set("tokenTo", this.tokenTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.set("tokenTo", this.tokenTo as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("makeItFavorite", this.makeItFavorite)
        result.set("isStepTwo", this.isStepTwo)
        result.set("openedFromWallets", this.openedFromWallets)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateExchangePairStepTwoFragmentArgs {
            // Sets the class loader before reading so the bundle can find the Token class when it
            // unparcels the token.
            bundle.classLoader = CreateExchangePairStepTwoFragmentArgs::class.java.classLoader
            val __tokenFrom : Token?
            if (bundle.containsKey("tokenFrom")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    // The cast throws ClassCastException if the key holds something other than a
                    // Token; a null value is turned into IllegalArgumentException just below.
                    __tokenFrom = bundle.get("tokenFrom") as Token?
                    if (__tokenFrom == null) {
                        throw
                            IllegalArgumentException("Argument \"tokenFrom\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tokenFrom\" is missing and does not have an android:defaultValue")
            }
            val __tokenTo : Token?
            if (bundle.containsKey("tokenTo")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    __tokenTo = bundle.get("tokenTo") as Token?
                    if (__tokenTo == null) {
                        throw
                            IllegalArgumentException("Argument \"tokenTo\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tokenTo\" is missing and does not have an android:defaultValue")
            }
            // Optional flag, so a missing key gives false; Bundle.getBoolean also returns false
            // when the key's value is not a Boolean, so a wrong-typed entry reads as false too.
            val __makeItFavorite : Boolean
            if (bundle.containsKey("makeItFavorite")) {
                __makeItFavorite = bundle.getBoolean("makeItFavorite")
            } else {
                __makeItFavorite = false
            }
            val __isStepTwo : Boolean
            if (bundle.containsKey("isStepTwo")) {
                __isStepTwo = bundle.getBoolean("isStepTwo")
            } else {
                __isStepTwo = false
            }
            // Unlike the other two flags, openedFromWallets has no default and its absence throws;
            // a bundle holding only tokenFrom, tokenTo and openedFromWallets=true yields args with
            // openedFromWallets true, makeItFavorite false and isStepTwo false.
            val __openedFromWallets : Boolean
            if (bundle.containsKey("openedFromWallets")) {
                __openedFromWallets = bundle.getBoolean("openedFromWallets")
            } else {
                throw IllegalArgumentException("Required argument \"openedFromWallets\" is missing and does not have an android:defaultValue")
            }
            // The call is positional in constructor order, so swapping any two of the three
            // booleans here would still compile and silently route flags to the wrong properties.
            return CreateExchangePairStepTwoFragmentArgs(__tokenFrom, __tokenTo, __openedFromWallets, __makeItFavorite,
                    __isStepTwo)
        }

        /**
         * Follows the same rules as fromBundle, but a SavedStateHandle can hold an explicit null
         * under a key, so each boolean that is present is checked for null and rejected rather
         * than read as false.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateExchangePairStepTwoFragmentArgs {
            val __tokenFrom : Token?
            if (savedStateHandle.contains("tokenFrom")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    __tokenFrom = savedStateHandle.get<Token?>("tokenFrom")
                    if (__tokenFrom == null) {
                        throw
                            IllegalArgumentException("Argument \"tokenFrom\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tokenFrom\" is missing and does not have an android:defaultValue")
            }
            val __tokenTo : Token?
            if (savedStateHandle.contains("tokenTo")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    __tokenTo = savedStateHandle.get<Token?>("tokenTo")
                    if (__tokenTo == null) {
                        throw
                            IllegalArgumentException("Argument \"tokenTo\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tokenTo\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because the handle can return null for a present key; after the
            // null check the value is smart-cast to Boolean for the constructor.
            val __makeItFavorite : Boolean?
            if (savedStateHandle.contains("makeItFavorite")) {
                __makeItFavorite = savedStateHandle.get<Boolean?>("makeItFavorite")
                if (__makeItFavorite == null) {
                    throw IllegalArgumentException("Argument \"makeItFavorite\" of type boolean does not support null values")
                }
            } else {
                __makeItFavorite = false
            }
            val __isStepTwo : Boolean?
            if (savedStateHandle.contains("isStepTwo")) {
                __isStepTwo = savedStateHandle.get<Boolean?>("isStepTwo")
                if (__isStepTwo == null) {
                    throw
                        IllegalArgumentException("Argument \"isStepTwo\" of type boolean does not support null values")
                }
            } else {
                __isStepTwo = false
            }
            val __openedFromWallets : Boolean?
            if (savedStateHandle.contains("openedFromWallets")) {
                __openedFromWallets = savedStateHandle.get<Boolean?>("openedFromWallets")
                if (__openedFromWallets == null) {
                    throw
                        IllegalArgumentException("Argument \"openedFromWallets\" of type boolean does not support null values")
                }
            } else {
                // As in fromBundle, a missing openedFromWallets key is an error rather than a
                // default.
                throw IllegalArgumentException("Required argument \"openedFromWallets\" is missing and does not have an android:defaultValue")
            }
            return CreateExchangePairStepTwoFragmentArgs(__tokenFrom, __tokenTo, __openedFromWallets,
                    __makeItFavorite, __isStepTwo)
        }
    }
}
