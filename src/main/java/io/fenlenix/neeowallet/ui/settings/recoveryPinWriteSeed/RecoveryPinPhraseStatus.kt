package io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed

/**
 * Drives the Next button: only MAYBE_CORRECT enables it.
 */
enum class RecoveryPinPhraseStatus {
    /**
     * Initial state before any check has reported a result.
     */
    PENDING,

    /**
     * Пользователь ввёл корректную фразу
     * */
    MAYBE_CORRECT,

    /**
     * Пользователь ввёл некорректную фразу
     * */
    ERROR

}
