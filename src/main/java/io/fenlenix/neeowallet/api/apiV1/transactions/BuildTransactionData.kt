/*
 * Holds per-currency transaction data awaiting signing, and turns it to and from a string: a
 * two-element JSON array of the subclass's simple name followed by its Gson JSON.
 */
package io.fenlenix.neeowallet.api.apiV1.transactions

import com.google.gson.Gson
import java.io.Serializable
import org.json.JSONArray

/**
 * Data of a built transaction that has to be signed, per currency.
 */
sealed class BuildTransactionData {
    data class EthereumBuildData(
        val id: Int,
        val gas: Long,
        val gasPrice: Long,
        val nonce: Long,
        val to: String,
        val value: String,
        val data: String?
    ): BuildTransactionData(), Serializable

    data class BitcoinBuildData(
        val id: Int,
        val bitcoinBuildTransactionResponse: BitcoinBuildTransactionResponse,
    ): BuildTransactionData(), Serializable

}

/**
 * The body goes in as a JSON string inside the array, so it is escaped text rather than a nested
 * object.
 */
internal fun BuildTransactionData.toJsonString(): String = JSONArray().apply {
        put(this@toJsonString::class.simpleName)
        put(Gson().toJson(this@toJsonString))
    }.toString()

internal fun String.toBuildTransactionData(): BuildTransactionData? {
    with(JSONArray(this)) {
        val clazz = getString(0)
        val body = getString(1)

        // A name that matches neither subclass gives null, while malformed input makes JSONArray
        // or getString throw instead.
        val dataClass = when (clazz) {
            BuildTransactionData.BitcoinBuildData::class.simpleName -> BuildTransactionData.BitcoinBuildData::class.java
            BuildTransactionData.EthereumBuildData::class.simpleName -> BuildTransactionData.EthereumBuildData::class.java

            else -> null
        }

        return if (dataClass == null) null else Gson().fromJson(body, dataClass)
    }
}
