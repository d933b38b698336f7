/*
 * Lists the two modes passed to the write-seed screen.
 */
package io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase

enum class WriteSeedState {
    LOGIN,
    SANCTION
}
