/*
 * Converts the single boolean navigation argument needToken between a typed value and either a
 * Bundle or a SavedStateHandle, always under the key "needToken". When the key is absent, both
 * readers fall back to true, the same as the constructor default. So a round trip through toBundle
 * and fromBundle, or through toSavedStateHandle and fromSavedStateHandle, gives back an equal
 * object.
 */
package io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChooseTokenFilterFragmentArgs(
        val needToken: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("needToken", this.needToken)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("needToken", this.needToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseTokenFilterFragmentArgs {
            bundle.setClassLoader(ChooseTokenFilterFragmentArgs::class.java.classLoader)
            val __needToken : Boolean
            if (bundle.containsKey("needToken")) {
                __needToken = bundle.getBoolean("needToken")
            } else {
                __needToken = true
            }
            return ChooseTokenFilterFragmentArgs(__needToken)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseTokenFilterFragmentArgs {
            val __needToken : Boolean?
            if (savedStateHandle.contains("needToken")) {
                __needToken = savedStateHandle["needToken"]
                // A key that is present but holds null is rejected instead of defaulted, so only a
                // missing key yields true and a stored null throws.
                if (__needToken == null) {
                    throw IllegalArgumentException("Argument \"needToken\" of type boolean does not support null values")
                }
            } else {
                __needToken = true
            }
            return ChooseTokenFilterFragmentArgs(__needToken)
        }
    }
}
