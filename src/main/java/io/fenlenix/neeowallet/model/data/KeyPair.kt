/*
 * Groups dirtyAddress, privateKey and chainCode as three plain strings with value-based equality.
 */
package io.fenlenix.neeowallet.model.data

data class KeyPair(
    val dirtyAddress: String,
    val privateKey: String,
    val chainCode: String
)
