/*
 * Kinds of row, each with a fixed int that serves as the RecyclerView view type.
 */
package io.fenlenix.neeowallet.ui.components.recyclerAdapter

enum class ViewType(val type: Int) {
    WALLET(0),
    TOKEN(1),
    TOKEN_FILTER(2),
    TRANSACTION(3),
    EXCHANGE_REQUEST(4),
    EXCHANGE_PAIRS(5),
    FAQ_BUTTON(6),
    FAQ_TEXT(7);

    companion object {
        /**
         * An int with no matching entry throws NoSuchElementException.
         */
        fun fromType(type: Int): ViewType = values().first { it.type == type }
    }
}
