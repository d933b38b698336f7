/*
 * Moves the token details screen's three navigation arguments between a typed object and the
 * key-value containers that Android navigation uses. toBundle and toSavedStateHandle write each
 * field under the keys "isExchanger", "token" and "walletId". fromBundle and fromSavedStateHandle
 * read those same keys back and rebuild the object, so the key strings must match in all four
 * methods. Token is stored as Parcelable if its class implements that interface, otherwise as
 * Serializable, and an UnsupportedOperationException is thrown if it is neither. All three
 * arguments are required, so reading fails with IllegalArgumentException when a key is missing or
 * the token is null.
 */
package io.fenlenix.neeowallet.ui.wallets.tokenDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.database.entity.Token
import java.io.Serializable

data class TokenDetailsFragmentArgs(
    val isExchanger: Boolean,
    val token: Token,
    val walletId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isExchanger", this.isExchanger)
        // The test is made on the Token class rather than on the instance, so every call takes the
        // same branch; Parcelable is preferred when Token implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.putSerializable("token", this.token as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("walletId", this.walletId)
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-or-Serializable choice as toBundle, so a handle
     * built here can be read back by fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isExchanger", this.isExchanger)
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.set("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.set("token", this.token as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("walletId", this.walletId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TokenDetailsFragmentArgs {
            // Reading a Parcelable or Serializable value out of a Bundle needs a class loader that
            // can find Token, so this class's loader is set before any value is read.
            bundle.classLoader = TokenDetailsFragmentArgs::class.java.classLoader
            val __isExchanger : Boolean
            // getBoolean returns false for an absent key, so containsKey is checked first to tell
            // a missing argument apart from a real false.
            if (bundle.containsKey("isExchanger")) {
                __isExchanger = bundle.getBoolean("isExchanger")
            } else {
                throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
            }
            val __token : Token?
            if (bundle.containsKey("token")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    // The cast to Token? lets a stored null through, and that null is rejected on
                    // the next step; a stored value of another type throws ClassCastException here
                    // instead.
                    __token = bundle.get("token") as Token?
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            val __walletId : Int
            if (bundle.containsKey("walletId")) {
                // getInt would return 0 for an absent key, so presence is checked first, just as
                // for isExchanger.
                __walletId = bundle.getInt("walletId")
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }
            return TokenDetailsFragmentArgs(__isExchanger, __token, __walletId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TokenDetailsFragmentArgs {
            val __isExchanger : Boolean?
            if (savedStateHandle.contains("isExchanger")) {
                // A SavedStateHandle can hold an explicit null under a key that is present, so the
                // value is read as Boolean? and both presence and non-null are checked.
                __isExchanger = savedStateHandle["isExchanger"]
                if (__isExchanger == null) {
                    throw IllegalArgumentException("Argument \"isExchanger\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
            }
            val __token : Token?
            if (savedStateHandle.contains("token")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    // For example, a handle made by toSavedStateHandle holds all three keys with
                    // non-null values, so every branch passes and the same three values come back.
                    __token = savedStateHandle["token"]
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            val __walletId : Int?
            if (savedStateHandle.contains("walletId")) {
                __walletId = savedStateHandle["walletId"]
                if (__walletId == null) {
                    throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }
            // After the null checks, smart casts let the Boolean? and Int? locals pass as the
            // constructor's non-null types.
            return TokenDetailsFragmentArgs(__isExchanger, __token, __walletId)
        }
    }
}
