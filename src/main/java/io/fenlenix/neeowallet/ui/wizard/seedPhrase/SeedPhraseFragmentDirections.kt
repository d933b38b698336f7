/*
 * Provides the one action out of the seed phrase screen, carrying the phrase as a string under the
 * key "mnemonicPhrase", which the destination must read under that same key.
 */
package io.fenlenix.neeowallet.ui.wizard.seedPhrase

import android.os.Bundle
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R

class SeedPhraseFragmentDirections private constructor() {
  companion object {
    fun toEnterSeedPhrase(mnemonicPhrase: String): NavDirections =
        ToEnterSeedPhrase(mnemonicPhrase)
  }

  private data class ToEnterSeedPhrase(
    val mnemonicPhrase: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_enter_seed_phrase

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mnemonicPhrase", this.mnemonicPhrase)
        return result
      }
  }
}
