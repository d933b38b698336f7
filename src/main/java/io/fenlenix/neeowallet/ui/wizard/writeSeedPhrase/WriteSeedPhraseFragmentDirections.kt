/*
 * Exposes the one navigation action out of the write-seed-phrase screen, which leads to the main
 * screen.
 */
package io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R

class WriteSeedPhraseFragmentDirections private constructor() {
    companion object {
        fun toMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_main_fragment)
    }
}
