/*
 * Filter preferences, each holding a lowercase string in param.
 */
package io.fenlenix.neeowallet.model.data

enum class PreferenceType(val param: String) {
    ALL("all"), SELL("buy"), BUY("sell")
}
