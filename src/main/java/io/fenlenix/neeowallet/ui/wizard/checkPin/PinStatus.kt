/*
 * States of PIN entry: still typing, wrong PIN, or temporarily locked.
 */
package io.fenlenix.neeowallet.ui.wizard.checkPin

enum class PinStatus{
    PENDING, ERROR, BLOCKED
}
