/*
 * Carries the one required walletId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "walletId". Both factory methods throw IllegalArgumentException
 * when the key is absent, because there is no default value.
 */
package io.fenlenix.neeowallet.ui.wallets.tokensDisplaySettings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TokensDisplaySettingsFragmentArgs(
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
    fun fromBundle(bundle: Bundle): TokensDisplaySettingsFragmentArgs {
      bundle.setClassLoader(TokensDisplaySettingsFragmentArgs::class.java.classLoader)
      val __walletId : Int
      // The presence check is needed because Bundle.getInt returns 0 for a missing key, which
      // would pass silently as wallet id 0.
      if (bundle.containsKey("walletId")) {
        __walletId = bundle.getInt("walletId")
      } else {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      return TokensDisplaySettingsFragmentArgs(__walletId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TokensDisplaySettingsFragmentArgs {
      val __walletId : Int?
      if (savedStateHandle.contains("walletId")) {
        // A SavedStateHandle can hold an explicit null under an existing key, so null is rejected
        // separately from a missing key.
        __walletId = savedStateHandle["walletId"]
        if (__walletId == null) {
          throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      return TokensDisplaySettingsFragmentArgs(__walletId)
    }
  }
}
