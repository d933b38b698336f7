/*
 * Immutable value carrying one message string, with data-class equality and copy.
 */
package io.fenlenix.neeowallet.api.apiV1.exchange

data class SignResponse(
    val message: String
)
