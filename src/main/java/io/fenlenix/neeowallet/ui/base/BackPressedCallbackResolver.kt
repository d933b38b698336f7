/*
 * Keyed registry of back-press callbacks that screens can add, remove, and chain to their
 * neighbours.
 */
package io.fenlenix.neeowallet.ui.base

interface BackPressedCallbackResolver {

    fun addBackCallback(key: Int, callback: () -> Any)
    fun removeBackCallback(key: Int)
    fun callParentCallback(key: Int)
    fun callChildCallback(key: Int)
}
