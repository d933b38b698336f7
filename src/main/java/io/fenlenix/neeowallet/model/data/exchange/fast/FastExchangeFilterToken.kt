/*
 * Names a filter token by id and short name; Serializable for Java serialization.
 */
package io.fenlenix.neeowallet.model.data.exchange.fast

import java.io.Serializable

data class FastExchangeFilterToken(
    val id: Int,
    val shortName: String
) : Serializable
