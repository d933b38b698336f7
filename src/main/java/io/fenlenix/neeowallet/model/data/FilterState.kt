/*
 * Describes a filter selection; only filterType is required, while the rest default to null
 * tokens, null isFavorite, SortedType.ASC and PreferenceType.ALL.
 */
package io.fenlenix.neeowallet.model.data

import io.fenlenix.neeowallet.model.database.entity.Token

data class FilterState(
    val filterType: FilterType,
    val filterFirstId: Token? = null,
    val filterSecondId: Token? = null,
    val isFavorite: Boolean? = null,
    val ascOrDesc: SortedType = SortedType.ASC,
    val preferenceType: PreferenceType = PreferenceType.ALL
)
