/*
 * Builds the navigation action from the wallets screen to the details destination. It puts the
 * wallet id and exchanger flag in the argument bundle under the keys "walletId" and "isExchanger",
 * which the destination must read.
 */
package io.fenlenix.neeowallet.ui.wallets.wallets

import android.os.Bundle

import androidx.navigation.NavDirections

import io.fenlenix.neeowallet.R

class WalletsFragmentDirections private constructor() {
  private data class ToDetails(
    val walletId: Int,
    val isExchanger: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_details

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("walletId", walletId)
        result.putBoolean("isExchanger", isExchanger)
        return result
      }
  }

  companion object {
    fun toDetails(walletId: Int, isExchanger: Boolean): NavDirections = ToDetails(walletId,
        isExchanger)
  }
}
