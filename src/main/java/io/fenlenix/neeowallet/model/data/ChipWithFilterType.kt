/*
 * Pairs a chip's integer id with the FilterType it applies.
 */
package io.fenlenix.neeowallet.model.data

class ChipWithFilterType(
    val chipId: Int,
    val filterType: FilterType
)
