/*
 * Holds an amount and a status as strings that default to empty, and is Serializable so a Token
 * holding it can be serialized.
 */
package io.fenlenix.neeowallet.model.database.entity

import java.io.Serializable

data class ExchangeRate(
    var amount: String = "",
    var status: String = "",
) : Serializable
