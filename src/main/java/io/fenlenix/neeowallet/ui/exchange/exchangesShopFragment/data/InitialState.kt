/*
 * Tells how the exchange shop opens: either with defaults, or on a given exchange together with
 * its preference type.
 */
package io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.data

import io.fenlenix.neeowallet.model.data.PreferenceType
import java.io.Serializable

sealed class InitialState : Serializable {

    object Default : InitialState()

    data class Exchange(val exchange: io.fenlenix.neeowallet.model.database.entity.Exchange, val type: PreferenceType) : InitialState()
}
