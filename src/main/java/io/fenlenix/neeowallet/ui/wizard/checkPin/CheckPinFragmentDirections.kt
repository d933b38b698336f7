/*
 * Builds the navigation actions that leave the PIN check screen. One is a bare action to the main
 * screen. The other goes to the seed phrase screen and packs a WriteSeedState into its argument
 * Bundle under the key "state", which the receiving screen must read back under the same key.
 */
package io.fenlenix.neeowallet.ui.wizard.checkPin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase.WriteSeedState
import java.io.Serializable

class CheckPinFragmentDirections private constructor() {
  private data class ToWriteSeedPhrase(
    val state: WriteSeedState
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_write_seed_phrase

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the class, not the instance, so the branch is fixed for WriteSeedState,
        // and Parcelable wins if both interfaces apply. If neither applies, the exception is
        // thrown only when the arguments are requested, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
            result.putParcelable("state", this.state as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
            result.putSerializable("state", this.state as Serializable)
        } else {
            throw UnsupportedOperationException(WriteSeedState::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
  }

  companion object {
    fun toMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_main_fragment)

    fun toWriteSeedPhrase(state: WriteSeedState): NavDirections = ToWriteSeedPhrase(state)
  }
}
