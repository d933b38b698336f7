/*
 * Bare Throwable with no message or cause, outside the RequestException hierarchy.
 */
package io.fenlenix.neeowallet.api.throwable

class RestartAppEvent : Throwable()
