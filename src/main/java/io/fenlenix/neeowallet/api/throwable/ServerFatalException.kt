/*
 * RequestException subtype that passes its message and code straight through.
 */
package io.fenlenix.neeowallet.api.throwable

class ServerFatalException(message: String, code: Int) : RequestException(message, code)
