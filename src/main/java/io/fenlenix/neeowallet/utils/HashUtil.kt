/*
 * Appends a fixed suffix to the input, hashes it with SHA-512 and returns lowercase hexadecimal.
 */
package io.fenlenix.neeowallet.utils

import java.math.BigInteger

fun getSHA512WithSalt(input: String): String {
    val digest = java.security.MessageDigest
        .getInstance("SHA-512")
    val hashedBytes = digest.digest((input + "SALT_PLACEHOLDER").toByteArray())
    var ret = BigInteger(1, hashedBytes).toString(16)
    while (ret.length < 32) {
        ret = "0$ret"
    }
    return ret
}
