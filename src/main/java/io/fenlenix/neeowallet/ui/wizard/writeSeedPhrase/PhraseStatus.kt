/*
 * Result of checking a typed phrase; Next is enabled only on MAYBE_CORRECT.
 */
package io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase

enum class PhraseStatus {
    PENDING,
    MAYBE_CORRECT,
    ERROR
}
