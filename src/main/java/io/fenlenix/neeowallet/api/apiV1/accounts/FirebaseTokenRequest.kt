package io.fenlenix.neeowallet.api.apiV1.accounts

/**
 * Firebase Token Request
 *
 * @property token firebase push token
 */
data class FirebaseTokenRequest(
    val token: String
)
