/*
 * Keeps the exchange being edited and loads its gas fee in the background. loadGasFee posts
 * Loading, then Success or Error, to gasFeeLive from an IO coroutine tied to the ViewModel's
 * scope.
 */
package io.fenlenix.neeowallet.ui.exchange.createExchangePair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.fenlenix.neeowallet.model.data.GasFee
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.UtilsInteractor
import io.fenlenix.neeowallet.utils.Resource
import io.fenlenix.neeowallet.utils.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateExchangeViewModel(
    private val utilsInteractor: UtilsInteractor,
) : ViewModel() {
    /**
     * Must be assigned before it is read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var currentFirstToken: Token
    lateinit var currentSecondToken: Token
    /**
     * Null means no load has started yet.
     */
    val gasFeeLive: MutableLiveData<Resource<GasFee>?> = MutableLiveData(null)
    val exchangeLive: MutableLiveData<Exchange?> = MutableLiveData(null)

    fun setExchange(exchange: Exchange) {
        exchangeLive.value = exchange
    }

    /**
     * postValue is used because the coroutine runs off the main thread.
     */
    fun loadGasFee(token: Token) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                gasFeeLive.postValue(Resource.Loading())
                getGasFee(token.id)
            } catch (t: Throwable) {
                logError(t)
                gasFeeLive.postValue(Resource.Error(t.message ?: ""))
            }
        }
    }

    private suspend fun getGasFee(tokenId: Int) {
        try {
            val gasFee = utilsInteractor.getGasFee(tokenId)
            gasFeeLive.postValue(Resource.Success(gasFee))
        } catch (e: Exception) {
            logError(e)
            // A null message becomes the string "null" here. The outer catch uses "" instead.
            gasFeeLive.postValue(Resource.Error(e.message.toString()))
        }
    }
}
