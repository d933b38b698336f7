package io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase

/**
 * Status of secret phrase.
 *
 * [PENDING] status means that current phrase may be correct but it is not yet complete.
 *
 * [ERROR] status means that current phrase is incorrect.
 */
enum class PhraseStatus {
    /**
     * No success value exists; a complete correct phrase is acted on directly rather than reported
     * as a status.
     */
    PENDING, ERROR
}
