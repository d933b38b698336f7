package io.fenlenix.neeowallet.api.apiV1.accounts

/**
 * Rename Request
 *
 * @property title new wallet title
 */
data class RenameRequest(
    val title: String
)
