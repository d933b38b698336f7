/*
 * Holds the two arguments of the wallet details destination and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "walletId" and "isExchanger". The to methods write both
 * keys, and the from methods read the same names back. Neither key has a default: if a key is
 * missing, or a SavedStateHandle value is null, the from methods throw IllegalArgumentException
 * instead of building an instance.
 */
package io.fenlenix.neeowallet.ui.wallets.walletDetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WalletDetailsFragmentArgs(
    val walletId: Int,
    val isExchanger: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("walletId", this.walletId)
        result.putBoolean("isExchanger", this.isExchanger)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("walletId", this.walletId)
        result.set("isExchanger", this.isExchanger)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletDetailsFragmentArgs {
            // Sets the class loader on the bundle before any values are read from it.
            bundle.setClassLoader(WalletDetailsFragmentArgs::class.java.classLoader)
            val __walletId : Int
            // The containsKey check is needed because getInt returns 0 for an absent key, which
            // could not be told apart from a real wallet id of 0. getBoolean returning false has
            // the same problem below.
            if (bundle.containsKey("walletId")) {
                __walletId = bundle.getInt("walletId")
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }
            val __isExchanger : Boolean
            if (bundle.containsKey("isExchanger")) {
                __isExchanger = bundle.getBoolean("isExchanger")
            } else {
                throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
            }
            return WalletDetailsFragmentArgs(__walletId, __isExchanger)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WalletDetailsFragmentArgs {
            // SavedStateHandle lookups are nullable, so two cases are rejected separately: a
            // missing key, and a key that is present but holds null.
            val __walletId : Int?
            if (savedStateHandle.contains("walletId")) {
                __walletId = savedStateHandle["walletId"]
                if (__walletId == null) {
                    throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }
            val __isExchanger : Boolean?
            if (savedStateHandle.contains("isExchanger")) {
                __isExchanger = savedStateHandle["isExchanger"]
                if (__isExchanger == null) {
                    throw IllegalArgumentException("Argument \"isExchanger\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
            }
            return WalletDetailsFragmentArgs(__walletId, __isExchanger)
        }
    }
}
