/*
 * Moves the screen's single argument into and out of a Bundle under the key "address". Reading
 * fails with IllegalArgumentException if the key is missing or holds null.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the private key confirmation screen: the address of the wallet whose key is shown.
 */
data class ConfirmPrivateKeyFragmentArgs(
    val address: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Key name must match the one fromBundle reads.
        result.putString("address", this.address)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmPrivateKeyFragmentArgs {
            // Sets the bundle's class loader before any value is read.
            bundle.setClassLoader(ConfirmPrivateKeyFragmentArgs::class.java.classLoader)
            val __address : String?
            if (bundle.containsKey("address")) {
                __address = bundle.getString("address")
                // A present key that holds null is rejected just like a missing key, so only a
                // real address reaches the constructor.
                if (__address == null) {
                    throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so an absent key always throws.
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            }
            return ConfirmPrivateKeyFragmentArgs(__address)
        }
    }
}
