/*
 * Base request failure holding a message and a private, unexposed numeric code.
 */
package io.fenlenix.neeowallet.api.throwable

open class RequestException(message: String, private val code: Int) : Exception(message)
