/*
 * Picks out the server messages of one type and turns each payload into the data class registered
 * for that type by passing it through Gson twice.
 */
package io.fenlenix.neeowallet.utils

import com.google.gson.Gson
import io.fenlenix.neeowallet.api.apiV1.message.MessageBalance
import io.fenlenix.neeowallet.api.apiV1.message.MessageExchange
import io.fenlenix.neeowallet.api.apiV1.message.MessageResponse
import io.fenlenix.neeowallet.api.apiV1.message.MessageTransactionStatus
import io.fenlenix.neeowallet.model.data.MessageType
import java.io.Serializable
import kotlin.reflect.KClass
import org.koin.core.KoinComponent
import org.koin.core.inject

class MessageResponseConverterUtil : KoinComponent {

    private val gson: Gson by inject()

    /**
     * Types missing from this map fall back to Any, so Gson builds its generic structures instead
     * of a data class.
     */
    private val messageClassMapper = mapOf<MessageType, KClass<out Serializable>>(
        MessageType.EXCHANGE_WAIT_SIGN to MessageExchange::class,
        MessageType.UPDATE_BALANCE to MessageBalance::class,
        MessageType.UPDATE_TRANSACTION to MessageTransactionStatus::class,
    )

    fun <T> handleMessageResponse(
        messages: List<MessageResponse>,
        actualType: MessageType
    ): List<T> {
        val list = mutableListOf<T>()
        messages.forEach { message ->
            val type = MessageType.fromName(message.type)
            // Messages of other types are skipped, so matches keep their input order and an empty
            // input gives an empty list.
            if (type != actualType) {
                return@forEach
            }
            val messageClass = messageClassMapper[type] ?: Any::class
            // The payload is written back to JSON and read again so that Gson can build the mapped
            // class from whatever structure it currently holds.
            val t = gson.fromJson(gson.toJson(message.message), messageClass.java) as T
            list += t
        }
        return list
    }
}
