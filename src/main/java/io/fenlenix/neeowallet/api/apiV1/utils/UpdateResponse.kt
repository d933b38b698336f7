/*
 * Gson model of the update check reply, with two flags and a message.
 */
package io.fenlenix.neeowallet.api.apiV1.utils

data class UpdateResponse(
    val critical: Boolean,
    val message: String,
    val success: Boolean,
)
