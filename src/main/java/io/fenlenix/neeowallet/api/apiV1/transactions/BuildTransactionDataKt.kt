@file:JvmName("BuildTransactionDataKt")

package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.Gson
import org.json.JSONArray

/**
 * Encodes the value as a two-element JSON array: the subclass simple name, then the Gson JSON of
 * the object. The decoder below relies on this exact order.
 */
internal fun BuildTransactionData.toJsonString(): String = JSONArray().apply {
        put(this@toJsonString::class.simpleName)
        put(Gson().toJson(this@toJsonString))
    }.toString()

internal fun String.toBuildTransactionData(): BuildTransactionData? {
    with(JSONArray(this)) {
        // Throws JSONException if the string is not a JSON array or lacks two string elements.
        val clazz = getString(0)
        val body = getString(1)

        // Only the two known subclass names map to a class; any other tag makes the result null
        // instead of throwing.
        val dataClass = when (clazz) {
            BuildTransactionData.BitcoinBuildData::class.simpleName -> BuildTransactionData.BitcoinBuildData::class.java
            BuildTransactionData.EthereumBuildData::class.simpleName -> BuildTransactionData.EthereumBuildData::class.java

            else -> null
        }

        return if (dataClass == null) null else Gson().fromJson(body, dataClass)
    }
}
