/*
 * Builds the navigation actions the hold-start screen can fire. toPin wraps a PIN mode and an
 * optional PIN code in a NavDirections whose Bundle carries both under fixed keys. The check-PIN,
 * terms and privacy actions carry no arguments and only name their action id. HoldStartViewModel
 * picks one of these and posts it as its navigation event.
 */
package io.fenlenix.neeowallet.ui.wizard.holdStart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.wizard.pin.PinMode
import java.io.Serializable

class HoldStartFragmentDirections private constructor() {
  /**
   * Keys "pinMode" and "pinCode" must match the argument names PinFragmentArgs reads.
   */
  private data class ToPin(
    val pinMode: PinMode,
    val pinCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_pin

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The mode is written as Parcelable if its class implements Parcelable, otherwise as
      // Serializable. A Kotlin enum always implements Serializable, so an enum PinMode takes the
      // second branch.
      if (Parcelable::class.java.isAssignableFrom(PinMode::class.java)) {
        result.putParcelable("pinMode", this.pinMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PinMode::class.java)) {
        result.putSerializable("pinMode", this.pinMode as Serializable)
      } else {
        throw UnsupportedOperationException(PinMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null pinCode is still written, so the key is always present even when it holds no code.
      result.putString("pinCode", this.pinCode)
      return result
    }
  }

  companion object {
    fun toPin(pinMode: PinMode, pinCode: String? = null): NavDirections = ToPin(pinMode, pinCode)

    fun toCheckPin(): NavDirections = ActionOnlyNavDirections(R.id.to_check_pin)

    fun toTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.to_terms_and_conditions)

    fun toPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.to_privacy_policy)
  }
}
