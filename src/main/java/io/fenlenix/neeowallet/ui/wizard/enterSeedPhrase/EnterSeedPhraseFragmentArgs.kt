/*
 * Holds the one required string argument for the seed phrase screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. Both restore functions throw
 * IllegalArgumentException when the key is absent or maps to null. As a result, every instance
 * they return holds a non-null phrase.
 */
package io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EnterSeedPhraseFragmentArgs(
  val mnemonicPhrase: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mnemonicPhrase", this.mnemonicPhrase)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mnemonicPhrase", this.mnemonicPhrase)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnterSeedPhraseFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = EnterSeedPhraseFragmentArgs::class.java.classLoader
      val __mnemonicPhrase : String?
      if (bundle.containsKey("mnemonicPhrase")) {
        __mnemonicPhrase = bundle.getString("mnemonicPhrase")
        if (__mnemonicPhrase == null) {
          throw IllegalArgumentException("Argument \"mnemonicPhrase\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mnemonicPhrase\" is missing and does not have an android:defaultValue")
      }
      return EnterSeedPhraseFragmentArgs(__mnemonicPhrase)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EnterSeedPhraseFragmentArgs {
      val __mnemonicPhrase : String?
      if (savedStateHandle.contains("mnemonicPhrase")) {
        __mnemonicPhrase = savedStateHandle["mnemonicPhrase"]
        if (__mnemonicPhrase == null) {
          throw IllegalArgumentException("Argument \"mnemonicPhrase\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mnemonicPhrase\" is missing and does not have an android:defaultValue")
      }
      return EnterSeedPhraseFragmentArgs(__mnemonicPhrase)
    }
  }
}
