/*
 * Immutable pair of username and password strings, with data-class equality and copy.
 */
package io.fenlenix.neeowallet.api.apiV1.users

data class UsersLoginRequest(
    val username: String,
    val password: String
)
