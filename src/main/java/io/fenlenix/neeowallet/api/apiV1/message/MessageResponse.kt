/*
 * Message envelope that keeps the body as untyped JSON, labelled by type.
 */
package io.fenlenix.neeowallet.api.apiV1.message

import com.google.gson.JsonObject

data class MessageResponse(
    val id: Int? = null,
    val type: String,
    val message: JsonObject
)
