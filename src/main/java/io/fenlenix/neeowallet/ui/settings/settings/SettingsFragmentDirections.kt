/*
 * Builds the navigation actions the settings screen can fire. One action carries a RecoveryFrom
 * argument, packed into a Bundle under the key "from". The other four are bare action ids wrapped
 * in ActionOnlyNavDirections. The private constructor leaves the companion factories as the only
 * way to get these directions.
 */
package io.fenlenix.neeowallet.ui.settings.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryFrom
import java.io.Serializable

class SettingsFragmentDirections private constructor() {
  private data class ToRecoveryPinWriteSeedFragment(
    val from: RecoveryFrom
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_recovery_pin_write_seed_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // Parcelable. The receiving screen must read the same kind back.
        if (Parcelable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecoveryFrom::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          throw UnsupportedOperationException(RecoveryFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toRecoveryPinWriteSeedFragment(from: RecoveryFrom): NavDirections =
        ToRecoveryPinWriteSeedFragment(from)

    fun toPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.to_privacy_policy)

    fun toTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.to_terms_and_conditions)

    fun toSupport(): NavDirections = ActionOnlyNavDirections(R.id.to_support)

    fun toFaq(): NavDirections = ActionOnlyNavDirections(R.id.to_faq)
  }
}
