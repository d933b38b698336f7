/*
 * Registers or logs in a user over the users API, then stores the username, password and returned
 * access token in preferences. Each API call goes through networkUtil.retry with 1 as its first
 * argument. Credentials are written only after a response comes back, so a thrown failure leaves
 * the stored values unchanged.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.users.UsersApi
import io.fenlenix.neeowallet.api.apiV1.users.UsersLoginRequest
import io.fenlenix.neeowallet.api.apiV1.users.UsersRegisterRequest
import io.fenlenix.neeowallet.api.apiV1.users.UsersResponse

class AuthRepository(private val usersApi: UsersApi) : BaseNetworkRepository() {

    suspend fun registerUser(username: String, password: String) {
        val result: UsersResponse = networkUtil.retry(
            1,
            apiCall = {
                // the password is sent twice: as password and as its confirmation
                usersApi.register(UsersRegisterRequest(username, password, password))
            }
        )

        saveUserCredentials(username, password, result.accessToken)
    }

    suspend fun loginUser(username: String, password: String) {
        val result: UsersResponse = networkUtil.retry(
            1,
            apiCall = {
                usersApi.login(UsersLoginRequest(username, password))
            }
        )

        saveUserCredentials(username, password, result.accessToken)
    }

    /**
     * All three values are overwritten together here, so after a successful call they describe the
     * same account.
     */
    private fun saveUserCredentials(username: String, password: String, accessToken: String) {
        preferencesDao.username = username
        preferencesDao.password = password
        preferencesDao.accessToken = accessToken
    }
}
