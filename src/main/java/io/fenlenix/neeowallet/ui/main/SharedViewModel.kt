/*
 * Shared state for the wallet screens: it holds the user's own and exchange wallet lists, each
 * wallet carrying a LiveData of its tokens, and loads wallets, balances and exchange messages
 * through the interactors. The refresh methods launch coroutines that pass the LiveData holders to
 * WalletInteractor to fill, then fetch balances wallet by wallet, and finally mark the global
 * wallet state SUCCESS unless loading reported an error. LoadingObserver instances attached with
 * addGlobalLoadingObserver turn start and finish transitions into a shared task counter, which
 * drives one combined loading flag. Each attach should be paired with removeGlobalLoadingObserver
 * so the counter is released. Lookups by id or currency scan a fresh snapshot of both lists.
 */
package io.fenlenix.neeowallet.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.fenlenix.neeowallet.api.apiV1.message.MessageExchange
import io.fenlenix.neeowallet.api.apiV1.message.MessageTransactionStatus
import io.fenlenix.neeowallet.api.apiV1.utils.UpdateResponse
import io.fenlenix.neeowallet.api.throwable.RestartAppEvent
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.model.interactor.MessageInteractor
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.model.interactor.UtilsInteractor
import io.fenlenix.neeowallet.model.interactor.WalletInteractor
import io.fenlenix.neeowallet.ui.components.SingleLiveEvent
import io.fenlenix.neeowallet.utils.CachedResource
import io.fenlenix.neeowallet.utils.isLoading
import io.fenlenix.neeowallet.utils.logError
import io.fenlenix.neeowallet.utils.setDifferent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SharedViewModel(
    private val walletInteractor: WalletInteractor,
    private val exchangeInteractor: ExchangeInteractor,
    private val messageInteractor: MessageInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val utilsInteractor: UtilsInteractor
) : ViewModel() {

    /**
     * Filled by WalletInteractor.loadWallets; lookups search this list before exchangeWalletsLive.
     */
    val myWalletsLive: MutableLiveData<List<LazyWalletWithTokens>> = MutableLiveData()
    val exchangeWalletsLive: MutableLiveData<List<LazyWalletWithTokens>> = MutableLiveData()

    /**
     * Set to LOADING on every task start and to SUCCESS once the counter drops to zero, so it
     * reflects all observed tasks together.
     */
    val currentTaskLoadingLive: MutableLiveData<LoadingState> = MutableLiveData()

    /**
     * Starts at 0 so the null-guarded increment and decrement always run; it is written with
     * setValue and so must only change on the main thread.
     */
    private val observableTasksInProgressNumber: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Tracks one observed source through its flags, so each instance should watch a single
     * LiveData at a time. The first emission is taken as the current state and ignored. After
     * that, only a change between loading and not loading moves the shared counter, and repeated
     * values are absorbed by inProcess.
     */
    class LoadingObserver(val viewModel: SharedViewModel) : Observer<ObservableProgress> {

        private var observeFirst = false
        private var inProcess = false
        private var completed = false

        // Both branches follow the same rule. For example, the emissions LOADING (skipped),
        // LOADING (counter 0 to 1), LOADING (no change) and SUCCESS (counter 1 to 0, flag SUCCESS)
        // count a single task once.
        override fun onChanged(t: ObservableProgress) {
            when (t) {
                is CachedResource<*> -> {
                    if (!observeFirst) {
                        observeFirst = true
                    } else if (t.isLoading()) {
                        // increase tasks, if not increased yet
                        if (!inProcess) {
                            completed = false
                            inProcess = true
                            viewModel.incTasksInProgress()
                        }
                    } else {
                        // decrease tasks, if increased
                        if (inProcess) {
                            completed = true
                            inProcess = false
                            viewModel.decTasksInProgress()
                        }
                    }
                }
                is LoadingState -> {
                    if (!observeFirst) {
                        observeFirst = true
                    } else if (t.isLoading()) {
                        // increase tasks, if not increased yet
                        if (!inProcess) {
                            completed = false
                            inProcess = true
                            viewModel.incTasksInProgress()
                        }

                    } else {
                        // decrease tasks, if increased
                        if (inProcess) {
                            completed = true
                            inProcess = false
                            viewModel.decTasksInProgress()
                        }
                    }
                }
            }
        }

        // Releases this observer's share of the counter unless a completion has already been
        // recorded. The decrement cannot take the counter below zero because decTasksInProgress
        // checks for that.
        fun cancelObserving() {
            if (!completed) {
                viewModel.decTasksInProgress()
                completed = true
                inProcess = false
            }
        }
    }

    /**
     * A single shared instance, so it carries its flags across every source it is attached to.
     */
    val walletsLoadingObserver = LoadingObserver(this)

    /**
     * Both start as LOADING, so screens show progress before the first refresh finishes.
     */
    val globalWalletLoadingLive: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.LOADING)
    val globalBalanceLoadingLive: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.LOADING)

    val transactionStatusLiveEvent: SingleLiveEvent<MessageTransactionStatus> = SingleLiveEvent()
    val isInternetAvailableLive: MutableLiveData<Boolean> = MutableLiveData()
    val updateStatus: SingleLiveEvent<UpdateResponse> = SingleLiveEvent()

    /**
     * Looks only in the exchange wallets. Either id is null when no wallet's blockchainType equals
     * that currency's shortName.
     */
    fun getExchangeWalletsPair(currencyFrom: Currency, currencyTo: Currency): Pair<Int?, Int?> {
        return getWalletFromCurrency(currencyFrom)?.wallet?.id to
                getWalletFromCurrency(
                    currencyTo
                )?.wallet?.id
    }

    private fun getWalletFromCurrency(currency: Currency): LazyWalletWithTokens? {
        return exchangeWalletsLive.getValue()?.firstOrNull {
            it.wallet.blockchainType == currency.shortName
        }
    }

    fun getTokenFromWallet(currency: Currency, tokenId: Int?): Token? {
        return getWalletFromCurrency(currency)?.lazyTokens?.value?.firstOrNull {
            it.id == tokenId
        }
    }

    private fun incTasksInProgress() {
        observableTasksInProgressNumber.value?.let {
            observableTasksInProgressNumber.value = it + 1
            currentTaskLoadingLive.setDifferent(LoadingState.LOADING)
        }
    }

    /**
     * The check uses the value from before the decrement. At 2 the count becomes 1 and the flag is
     * left alone; at 1 it becomes 0 and the flag turns SUCCESS; at 0 it stays 0 and SUCCESS is set
     * again.
     */
    private fun decTasksInProgress() {
        observableTasksInProgressNumber.value?.let {
            if (it > 0)
                observableTasksInProgressNumber.value = it - 1
            if (it <= 1)
                currentTaskLoadingLive.setDifferent(LoadingState.SUCCESS)
        }
    }


    /**
     * The steps run in order inside one coroutine: wallets, then balances for whatever wallets
     * were loaded, then messages.
     */
    fun refreshAllData() {
        viewModelScope.launch {
            walletInteractor.loadWallets(
                myWalletsLive,
                exchangeWalletsLive,
                globalWalletLoadingLive,
                restartEvent
            )
            loadBalanceFromBackend()
            // Error states written by loadWallets are kept; any other final state is overwritten
            // with SUCCESS after balances load.
            if (globalWalletLoadingLive.value != LoadingState.ERROR
                && globalWalletLoadingLive.value != LoadingState.FAILED_LOADING_FROM_BACKEND
            )
                globalWalletLoadingLive.value = LoadingState.SUCCESS
            loadMessages()
        }
    }

    /**
     * Handed to loadWallets, which decides when to call it. When called, it clears all stored data
     * and posts RestartAppEvent on the default EventBus.
     */
    private val restartEvent: () -> Unit = {
        settingsInteractor.removeAllData()
        EventBus.getDefault().post(RestartAppEvent())
    }

    /**
     * The observer is attached right away, before the launched coroutine has run: the block is
     * dispatched to the main thread, not run at once as viewModelScope's immediate dispatcher
     * would. Its first emission is the current value and is skipped, so the LOADING set inside the
     * coroutine counts as the start of the task.
     */
    fun refreshWallets(walletObserver: LoadingObserver? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            globalWalletLoadingLive.value = LoadingState.LOADING
            walletInteractor.loadWallets(
                myWalletsLive,
                exchangeWalletsLive,
                globalWalletLoadingLive,
                restartEvent
            )
            if (globalWalletLoadingLive.value != LoadingState.ERROR
                && globalWalletLoadingLive.value != LoadingState.FAILED_LOADING_FROM_BACKEND
            )
                globalWalletLoadingLive.value = LoadingState.SUCCESS
            // Balances are marked LOADING only after the wallet lists are in place, so the balance
            // pass covers the fresh lists.
            globalBalanceLoadingLive.value = LoadingState.LOADING
            loadBalanceFromBackend()

        }
        walletObserver?.let { addGlobalLoadingObserver(globalWalletLoadingLive, walletObserver) }
    }


    fun refreshBalance() {
        viewModelScope.launch {
            globalBalanceLoadingLive.value = LoadingState.LOADING
            loadBalanceFromBackend()
        }
    }

    /**
     * Does nothing when no wallet in either list has this id.
     */
    fun patchWallet(walletId: Int) {
        viewModelScope.launch {
            getWalletById(walletId)?.let {
                loadBalanceByWallet(it)
            }
        }
    }

    fun handleTransactionStatus(messageTransactionStatus: MessageTransactionStatus) {
        // Each entry is set on the main thread in turn: postValue would keep only the last one.
        viewModelScope.launch { transactionStatusLiveEvent.value = messageTransactionStatus }
    }

    /**
     * The stored update runs in the coroutine, while the in-memory token is changed right away.
     * postValue lets this part run from any thread, and re-posting the same list notifies
     * observers of the changed balance.
     */
    fun updateBalance(walletId: Int, tokenId: Int, balance: String) {
        viewModelScope.launch {
            walletInteractor.updateBalance(walletId, tokenId, balance)
        }
        getWalletById(walletId)?.let {
            // Locks on the tokens LiveData so concurrent balance and visibility edits to one list
            // do not interleave.
            synchronized(it.lazyTokens) {
                it.lazyTokens.value?.let { tokens ->
                    tokens.firstOrNull { it.id == tokenId }?.let { token ->
                        token.balance = balance
                    }
                    it.lazyTokens.postValue(tokens)
                }
            }
        }

    }

    /**
     * Tokens without an entry in patchData keep their visibility. setValue is used here, so this
     * must be called on the main thread.
     */
    fun patchTokenVisibility(walletId: Int, patchData: Map<Int, Boolean>) {
        getWalletById(walletId)?.let {
            synchronized(it.lazyTokens) {
                val tokens = it.lazyTokens.value
                tokens?.forEach {
                    patchData.get(it.id)?.let { visibility ->
                        it.isVisible = visibility
                    }
                }
                if (tokens != null)
                    it.lazyTokens.value = tokens
            }
        }
    }

    /**
     * Only the in-memory title changes, and null is returned when the id is unknown.
     */
    fun changeWalletNameAndGet(walletId: Int, name: String): LazyWalletWithTokens? {
        return getWalletById(walletId)?.also {
            it.wallet.title = name
        }
    }

    fun addFirebaseToken(token: String) {
        viewModelScope.launch {
            setToken(token)
        }
    }

    /**
     * If an id appears in both lists, the wallet from myWalletsLive wins.
     */
    fun getWalletById(id: Int): LazyWalletWithTokens? {
        return getAllWallets().firstOrNull { it.wallet.id == id }
    }

    fun getTokenByIds(walletId: Int, tokenId: Int): Token? {
        return getTokensLive(walletId).value?.firstOrNull { it.id == tokenId }
    }

    /**
     * An unknown wallet id yields a new LiveData holding null, so callers get an empty result
     * instead of null.
     */
    fun getTokensLive(walletId: Int): LiveData<List<Token>> {
        return getAllWallets().firstOrNull { it.wallet.id == walletId }?.lazyTokens
            ?: MutableLiveData(null)
    }

    /**
     * Builds a new list on each call, own wallets first, so callers may change or iterate it
     * freely.
     */
    fun getAllWallets(): MutableList<LazyWalletWithTokens> {
        val list = mutableListOf<LazyWalletWithTokens>()
        list.addAll(myWalletsLive.value ?: listOf())
        list.addAll(exchangeWalletsLive.value ?: listOf())
        return list
    }

    fun setConnectionStatus(isConnected: Boolean) {
        isInternetAvailableLive.setDifferent(isConnected)
    }

    /**
     * Failures are logged and swallowed, so a token upload error never cancels the caller's
     * coroutine.
     */
    private suspend fun setToken(token: String) {
        try {
            messageInteractor.setFirebaseToken(token)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * The catch covers a failed message fetch. Per-message signing errors are caught in
     * signExchange, so one bad message does not stop the others.
     */
    suspend fun loadMessages() {
        try {
            loadMessagesFromBackendAndSign()
        } catch (e: Exception) {
            logError(e)
        }
    }

    private suspend fun loadMessagesFromBackendAndSign() {
        messageInteractor.loadExchangeMessages()
            .forEach {
                signExchange(it)
            }
    }

    private suspend fun signExchange(message: MessageExchange) {
        try {
            exchangeInteractor.signExchange(message)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Wallets are processed one after another, each balance load finishing before the next begins.
     */
    private suspend fun loadBalanceFromBackend() {
        getAllWallets().forEach {
            loadBalanceByWallet(it)
        }
    }

    private suspend fun loadBalanceByWallet(wallet: LazyWalletWithTokens) {
        walletInteractor.loadBalance(wallet.wallet.id, wallet.lazyTokens, globalBalanceLoadingLive)
    }

    /**
     * On failure the error is only logged and no update event is emitted.
     */
    fun checkUpdateStatus(currentVersion: String) {
        viewModelScope.launch {
            try {
                updateStatus.postValue(utilsInteractor.getUpdateStatus(currentVersion))
            } catch (e: Exception) {
                logError(e)
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until
     * removeGlobalLoadingObserver is called.
     */
    fun addGlobalLoadingObserver(observable: LiveData<out ObservableProgress>, observer: LoadingObserver) {
        observable.observeForever(observer)
    }

    /**
     * Detaching first stops further emissions. cancelObserving then returns the counter share of a
     * task that never reported completion.
     */
    fun removeGlobalLoadingObserver(observable: LiveData<out ObservableProgress>, observer: LoadingObserver) {
        observable.removeObserver(observer)
        observer.cancelObserving()
    }
}
