/*
 * Optional sort types for the first and second token, both null by default.
 */
package io.fenlenix.neeowallet.api.apiV2.exchange.filterrange

import io.fenlenix.neeowallet.model.data.SortedType

data class SortState(
        val firstTokenSorted: SortedType? = null,
        val secondTokenSorted: SortedType? = null
)
