/*
 * Offers this screen's only outgoing action, to the main fragment, as argument-free NavDirections.
 */
package io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R

class EnterSeedPhraseFragmentDirections private constructor() {
  companion object {
    fun toMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_main_fragment)
  }
}
