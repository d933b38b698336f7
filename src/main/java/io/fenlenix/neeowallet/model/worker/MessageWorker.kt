/*
 * Runs a background WorkManager job that reads a message exchange from the worker's input data and
 * signs it through an injected interactor. startWork returns a future at once and launches a
 * coroutine that later settles it through the completer.
 */
package io.fenlenix.neeowallet.model.worker

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.utils.getMessageExchange

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

class MessageWorker(ctx: Context, workerParameters: WorkerParameters) : ListenableWorker(ctx, workerParameters), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so the interactor must be registered before the job
     * runs.
     */
    private val exchangeInteractor: ExchangeInteractor by inject()

    override fun startWork(): ListenableFuture<Result> {
        Timber.d("Background task is started")
        return CallbackToFutureAdapter.getFuture { completer ->
            GlobalScope.launch {
                signExchanges(completer)
            }
        }
    }

    // IO failures ask WorkManager to retry; anything else fails the future
    private suspend fun signExchanges(completer: CallbackToFutureAdapter.Completer<Result>) {
        try {
            // Reading input sits inside the try, so any non-IO error here fails the job rather
            // than retrying it.
            val messageExchange = inputData.getMessageExchange()

            exchangeInteractor.signExchange(messageExchange)

            // Success is reported only after signing returns without throwing.
            completer.set(Result.success())
        } catch (ioException: IOException) {
            Timber.e(ioException)

            completer.set(Result.retry())
        } catch (ex: Exception) {
            Timber.e(ex)

            completer.setException(ex)
        }
    }
}
