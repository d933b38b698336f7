/*
 * Thin layer over MessageRepository that fetches messages and converts them into exchange
 * messages, and forwards a Firebase token to the repository.
 */
package io.fenlenix.neeowallet.model.interactor

import io.fenlenix.neeowallet.api.apiV1.message.MessageExchange
import io.fenlenix.neeowallet.model.data.MessageType
import io.fenlenix.neeowallet.model.repository.MessageRepository
import io.fenlenix.neeowallet.utils.MessageResponseConverterUtil

class MessageInteractor(
    private val messageRepository: MessageRepository,
    private val messageResponseConverterUtil: MessageResponseConverterUtil
) {

    /**
     * Suspends during the repository fetch, then the converter turns the raw response into
     * MessageExchange items using the EXCHANGE_WAIT_SIGN type.
     */
    suspend fun loadExchangeMessages(): List<MessageExchange> =
        messageResponseConverterUtil.handleMessageResponse(
            messageRepository.getMessages(),
            MessageType.EXCHANGE_WAIT_SIGN
        )

    suspend fun setFirebaseToken(token: String) {
        messageRepository.setFirebaseToken(token)
    }
}
