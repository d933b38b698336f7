/*
 * Groups a target range, an optional additional token and an additional range into one
 * Serializable value; only additionalToken may be null.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.data

import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterRanges
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken

import java.io.Serializable

data class FastExchangeFilterResult(
    val targetRange: FastExchangeFilterRanges.Range,
    val additionalToken: FastExchangeFilterToken?,
    val additionalRange: FastExchangeFilterRanges.Range
) : Serializable
