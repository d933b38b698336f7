/*
 * Fetches the user's messages and registers a push-notification token on the server. Each request
 * is wrapped in networkUtil.retry and sends the access token from preferencesDao, both inherited
 * from BaseNetworkRepository.
 */
package io.fenlenix.neeowallet.model.repository

import io.fenlenix.neeowallet.api.apiV1.accounts.AccountsApi
import io.fenlenix.neeowallet.api.apiV1.accounts.FirebaseTokenRequest
import io.fenlenix.neeowallet.api.apiV1.message.MessageApi
import io.fenlenix.neeowallet.api.apiV1.message.MessageResponse

class MessageRepository(
    private val messageApi: MessageApi,
    private val accountsApi: AccountsApi
) : BaseNetworkRepository() {

    suspend fun getMessages(): List<MessageResponse> {
        return networkUtil.retry {
            // The token is read inside the lambda, so every attempt the lambda makes uses the
            // value stored at that moment.
            messageApi.getMessages(preferencesDao.accessToken)
        }
    }

    suspend fun setFirebaseToken(token: String) {
        return networkUtil.retry {
            accountsApi.setFirebaseToken(FirebaseTokenRequest(token), preferencesDao.accessToken)
        }
    }
}
