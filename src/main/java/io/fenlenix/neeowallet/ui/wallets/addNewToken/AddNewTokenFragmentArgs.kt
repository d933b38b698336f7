/*
 * Converts the add-token navigation argument, a required integer walletId, between this data
 * class, a Bundle and a SavedStateHandle, always under the key "walletId". The to-methods write
 * the value out. The static from-methods read it back and throw IllegalArgumentException when it
 * is absent, so a round trip through either container returns an equal object.
 */
package io.fenlenix.neeowallet.ui.wallets.addNewToken

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddNewTokenFragmentArgs(
    val walletId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("walletId", this.walletId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("walletId", this.walletId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNewTokenFragmentArgs {
            bundle.setClassLoader(AddNewTokenFragmentArgs::class.java.getClassLoader())
            val walletId: Int
            // Checking the key first matters because getInt returns 0 for a missing key. Without
            // the check, an empty bundle would yield walletId 0 instead of failing.
            if (bundle.containsKey("walletId")) {
                walletId = bundle.getInt("walletId")
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }

            return AddNewTokenFragmentArgs(walletId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddNewTokenFragmentArgs {
            val walletId: Int
            if (savedStateHandle.contains("walletId")) {
                walletId = savedStateHandle.get<Int>("walletId") as Int? ?:
                throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }

            return AddNewTokenFragmentArgs(walletId)
        }
    }
}
