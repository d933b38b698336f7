/*
 * Builds the navigation actions the PIN screen can take: a repeat of PIN entry carrying a mode and
 * the first code, a move to the seed phrase screen with no arguments, or a move to the seed phrase
 * writing screen with a state. Each action pairs an action id, which picks the destination, with a
 * bundle whose fixed keys the receiving screen must read back under the same names.
 */
package io.fenlenix.neeowallet.ui.wizard.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase.WriteSeedState
import java.io.Serializable

class PinFragmentDirections private constructor() {
  companion object {
    fun toRepeatPin(pinMode: PinMode, pinCode: String? = null): NavDirections =
        ToRepeatPin(pinMode, pinCode)

    fun toSeedPhrase(): NavDirections = ActionOnlyNavDirections(R.id.to_seed_phrase)

    fun toWriteSeedPhrase(state: WriteSeedState): NavDirections = ToWriteSeedPhrase(state)
  }

  private data class ToRepeatPin(
    val pinMode: PinMode,
    val pinCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_repeat_pin

    override fun getArguments(): Bundle {
        val result = Bundle()
        // PinMode is an enum, and Java enums are Serializable, so unless it also implements
        // Parcelable the second branch is taken and the throw is not reached.
        if (Parcelable::class.java.isAssignableFrom(PinMode::class.java)) {
          result.putParcelable("pinMode", this.pinMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinMode::class.java)) {
          result.putSerializable("pinMode", this.pinMode as Serializable)
        } else {
          throw UnsupportedOperationException(PinMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null pinCode is stored as null; on a repeat step the view model turns it into an empty
        // string.
        result.putString("pinCode", this.pinCode)
        return result
      }
  }

  private data class ToWriteSeedPhrase(
    val state: WriteSeedState
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_write_seed_phrase

    override fun getArguments(): Bundle {
        val result = Bundle()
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
}
