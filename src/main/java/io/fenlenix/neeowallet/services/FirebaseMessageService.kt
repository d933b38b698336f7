/*
 * Receives push messages, parses the "message" data entry as a JSON list of MessageResponse, and
 * passes that same list through three handlers in turn: exchanges awaiting signing, balance
 * updates and transaction status changes. Each handler asks the converter for the entries of its
 * MessageType, acts on each one (queueing a MessageWorker job or updating the shared view model)
 * and shows one notification per entry. Notification text comes from the push's notification
 * payload when it is present, otherwise from the MessageType defaults. New push tokens are handed
 * to the shared view model.
 */
package io.fenlenix.neeowallet.services

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.fenlenix.neeowallet.NeeoWalletApplication
import io.fenlenix.neeowallet.api.apiV1.message.MessageBalance
import io.fenlenix.neeowallet.api.apiV1.message.MessageExchange
import io.fenlenix.neeowallet.api.apiV1.message.MessageResponse
import io.fenlenix.neeowallet.api.apiV1.message.MessageTransactionStatus
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.data.MessageType
import io.fenlenix.neeowallet.model.notification.Channel
import io.fenlenix.neeowallet.model.notification.showNotificationCondition
import io.fenlenix.neeowallet.model.worker.MessageWorker
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.utils.MessageResponseConverterUtil
import io.fenlenix.neeowallet.utils.toWorkData
import org.koin.android.ext.android.inject

class FirebaseMessageService : FirebaseMessagingService() {
    /**
     * Koin resolves these lazily through inject(), so each dependency is looked up on first use
     * rather than when the service is created.
     */
    private val sharedViewModel: SharedViewModel by inject()
    private val preferencesDao: PreferencesDao by inject()
    private val responseConverter: MessageResponseConverterUtil by inject()
    private val gson: Gson by inject()

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     */
    override fun onNewToken(token: String) {
        sharedViewModel.addFirebaseToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Pushes with no data payload are dropped here, even if they carry a notification payload.
        if (message.data.isEmpty()) {
            return
        }
        val type = object : TypeToken<List<MessageResponse>>() {}.type
        // A missing "message" key becomes the string "null" through toString(), which Gson parses
        // to null, so the elvis return stops handling instead of passing a null list on.
        val response = gson.fromJson<List<MessageResponse>>(message.data["message"].toString(), type) ?: return
        // Every handler gets the full list and keeps only its own MessageType, so one push with
        // mixed entries can trigger all three handlers.
        handleExchangeMessage(message, response)
        handleBalanceUpdate(message, response)
        handleTransactionStatus(message, response)
    }

    private fun handleExchangeMessage(message: RemoteMessage, response: List<MessageResponse>) {
        val exchanges = responseConverter.handleMessageResponse<MessageExchange>(response, MessageType.EXCHANGE_WAIT_SIGN)
        // Title and body are computed once and reused for every entry, so two exchanges in one
        // push give two identical notifications.
        val notificationStruct = getStruct(message, MessageType.EXCHANGE_WAIT_SIGN)
        exchanges.forEach { exchange ->
            startSignTask(exchange)
            showNotification(Channel.FIREBASE_DEFAULT, notificationStruct)
        }
    }

    private fun handleBalanceUpdate(message: RemoteMessage, response: List<MessageResponse>) {
        val balances = responseConverter.handleMessageResponse<MessageBalance>(response, MessageType.UPDATE_BALANCE)
        val firebaseNotificationStruct = getStruct(message, MessageType.UPDATE_BALANCE)
        balances.forEach { balance ->
            sharedViewModel.updateBalance(balance.walletId, balance.tokenId, balance.balance)
            showNotification(Channel.BALANCE_CHANGED, firebaseNotificationStruct)
        }
    }

    private fun handleTransactionStatus(message: RemoteMessage, response: List<MessageResponse>) {
        val transactionStatus = responseConverter.handleMessageResponse<MessageTransactionStatus>(response, MessageType.UPDATE_TRANSACTION)
        val firebaseNotificationStruct = getStruct(message, MessageType.UPDATE_TRANSACTION)
        transactionStatus.forEach { status ->
            sharedViewModel.handleTransactionStatus(status)
            showNotification(Channel.TRANSACTION_STATUS_CHANGED, firebaseNotificationStruct)
        }
    }

    private fun startSignTask(messageExchange: MessageExchange) {
        // The exchange is packed into WorkData because WorkManager passes only that data to
        // MessageWorker, which does the signing.
        val workSigner: WorkRequest = OneTimeWorkRequest.Builder(MessageWorker::class.java)
            .setInputData(messageExchange.toWorkData()).build()
        WorkManager.getInstance(NeeoWalletApplication.appInstance).enqueue(workSigner)
    }

    private fun showNotification(channel: Channel, struct: NotificationStruct) {
        showNotificationCondition(applicationContext, channel, struct.title, struct.body, preferencesDao)
    }

    private fun getStruct(message: RemoteMessage, type: MessageType): NotificationStruct {
        // Each field falls back on its own: a push titled "Paid" with no body gives "Paid" with
        // the type's default body.
        val title: String = message.notification?.title ?: type.title
        val body: String = message.notification?.body ?: type.body
        return NotificationStruct(title, body)
    }

    data class NotificationStruct(val title: String, val body: String)
}
