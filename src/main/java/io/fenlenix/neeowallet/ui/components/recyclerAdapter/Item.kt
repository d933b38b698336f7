/*
 * A row for these lists reports its ViewType, which NeeoWalletAdapter maps to an int.
 */
package io.fenlenix.neeowallet.ui.components.recyclerAdapter

interface Item {
    val viewType: ViewType
}
