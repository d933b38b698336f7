/*
 * A distinct RequestException subtype, so handlers can catch it by type alone.
 */
package io.fenlenix.neeowallet.api.throwable

class UnauthorizedException(message: String, code: Int) : RequestException(message, code)
