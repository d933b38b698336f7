/*
 * Holds the two required integer navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "tokenId" and "walletId". The writers and readers use the same
 * keys. For example, ChooseWalletFragmentArgs(5, 9).toBundle() read back through fromBundle gives
 * an equal object, because data class equality compares both fields. Neither reader has a default
 * value: a missing key throws IllegalArgumentException.
 */
package io.fenlenix.neeowallet.ui.wallets.chooseWallet

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChooseWalletFragmentArgs(
    val tokenId: Int,
    val walletId: Int
) : NavArgs {

    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putInt("tokenId", this.tokenId)
        __outBundle.putInt("walletId", this.walletId)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("tokenId", this.tokenId)
        __outSavedStateHandle.set("walletId", this.walletId)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ChooseWalletFragmentArgs {
            // Sets the class loader the Bundle uses when it unparcels its contents, before any
            // value is read.
            __bundle.setClassLoader(ChooseWalletFragmentArgs::class.java.classLoader)
            val __result = ChooseWalletFragmentArgs(
                if (__bundle.containsKey("tokenId")) {
                    val tokenId: Int = __bundle.getInt("tokenId")
                    tokenId
                } else {
                    throw IllegalArgumentException("Required argument \"tokenId\" is missing and does not have an android:defaultValue")
                },
                if (__bundle.containsKey("walletId")) {
                    val walletId: Int = __bundle.getInt("walletId")
                    walletId
                } else {
                    throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
                }
            )
            return __result
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle):
            ChooseWalletFragmentArgs {
            val __result = ChooseWalletFragmentArgs(
                if (__savedStateHandle.contains("tokenId")) {
                    // contains can be true while the stored value is null, so the value is checked
                    // for null separately and rejected, because the field is a non-null Int.
                    val tokenId: Int? = __savedStateHandle["tokenId"]
                    if (tokenId == null) {
                        throw IllegalArgumentException("Argument \"tokenId\" of type integer does not support null values")
                    }
                    tokenId
                } else {
                    throw IllegalArgumentException("Required argument \"tokenId\" is missing and does not have an android:defaultValue")
                },
                if (__savedStateHandle.contains("walletId")) {
                    // A key that is present but holds a value of another type fails here when the
                    // value is assigned to Int?, before the null check.
                    val walletId: Int? = __savedStateHandle["walletId"]
                    if (walletId == null) {
                        throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
                    }
                    walletId
                } else {
                    throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
                }
            )
            return __result
        }
    }
}
