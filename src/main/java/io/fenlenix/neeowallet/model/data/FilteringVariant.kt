/*
 * Lists the four variants that FilterType can carry.
 */
package io.fenlenix.neeowallet.model.data

enum class FilteringVariant{
    FAVORITE, ALL, CURRENCY, CUSTOM
}
