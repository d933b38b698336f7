/*
 * Request body that applies one visibility flag to every listed token id.
 */
package io.fenlenix.neeowallet.api.apiV1.tokens

data class TokenVisibilityRequest(
    val ids: Collection<Int>,
    val visibility: Boolean
)
