/*
 * Manages each currency's wallets. It publishes balances and wallet lists through LiveData, and it
 * rebuilds the stored key pairs for base and exchange wallets by deriving them again from master
 * key pairs and matching each derived address against the wallet's address. loadWallets is the
 * main path: it shows cached lists first, then backend lists, then restores missing keys per
 * currency repository, then attaches tokens. Derivation tries up to three GenerationType variants
 * through generateDeriveByType, and saveWallet records each match in the CurrencyRepository. Its
 * baseWalletsCount and isExchangeWalletExist values are shared state that later restore decisions
 * and addChildWallet read.
 */
package io.fenlenix.neeowallet.model.interactor

import androidx.lifecycle.MutableLiveData
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.data.KeyPair
import io.fenlenix.neeowallet.model.data.LazyWalletWithTokens
import io.fenlenix.neeowallet.model.data.WalletType
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.model.repository.CurrencyRepository
import io.fenlenix.neeowallet.model.repository.WalletRepository
import io.fenlenix.neeowallet.ui.main.LoadingState
import io.fenlenix.neeowallet.utils.logDebug
import io.fenlenix.neeowallet.utils.logError
import io.fenlenix.neeowallet.utils.toLazy
import timber.log.Timber

class WalletInteractor(
    private val walletRepository: WalletRepository,
    ): CurrencyInteractor() {

    /**
     * The three derivation variants, declared in the order in which the restore methods try them;
     * generateDeriveByType maps each one to a single repository call.
     */
    enum class GenerationType {
        GENERATION_NEW,
        GENERATION_OLD_IN_NEW_ENCODING,
        GENERATION_OLD_IN_OLD_ENCODING
    }


    /**
     * Is false as soon as any currency repository has no stored base key pair. It is true for an
     * empty repository map.
     */
    fun isMasterKeysExist(): Boolean {
        for(currencyRepository in currencyRepository.values){
            if(currencyRepository.baseWalletsCount <= 0){
                return false
            }
        }
        return true
    }

    /**
     * On any exception, lazyTokens keeps its previous value and only the loading state reports the
     * failure; LiveData values set here must be set on the main thread.
     */
    suspend fun loadBalance(
        walletId: Int,
        lazyTokens: MutableLiveData<List<Token>>,
        loadingState: MutableLiveData<LoadingState>
    ) {
        try {
            loadingState.value = LoadingState.LOADING_FROM_BACKEND
            lazyTokens.value = walletRepository.loadBalance(walletId)
            loadingState.value = LoadingState.SUCCESS

        } catch (e: Exception) {
            loadingState.value = LoadingState.FAILED_LOADING_FROM_BACKEND
        }
    }

    /**
     * Failures are only logged, so the caller never learns whether the balance was stored.
     */
    suspend fun updateBalance(
        walletId: Int,
        tokenId: Int,
        balance: String
    ) {
        try {
            walletRepository.updateBalance(walletId, tokenId, balance)
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    /**
     * Unlike the load and update methods, exceptions from the repository reach the caller.
     */
    suspend fun renameWallet(walletId: Int, walletName: String){
        walletRepository.renameWallet(walletId, walletName)
    }

    /**
     * Cached wallets are shown first, so the UI has data while the backend loads. The backend
     * lists then drive key restoration before the final lists and their tokens are published.
     */
    suspend fun loadWallets(
        myWalletsLive: MutableLiveData<List<LazyWalletWithTokens>>,
        exchangeWalletsLive: MutableLiveData<List<LazyWalletWithTokens>>,
        loadingState: MutableLiveData<LoadingState>,
        restartEvent: () -> Unit
    ){
        try {
            myWalletsLive.value = walletRepository.getWallets(WalletType.BASE_ACCOUNT).map { it.toLazy() }
            exchangeWalletsLive.value = walletRepository.getWallets(WalletType.EXCHANGER).map { it.toLazy() }
            loadingState.value = LoadingState.LOADING_FROM_BACKEND
            val myWallets = walletRepository.loadWallets(WalletType.BASE_ACCOUNT).map { it.toLazy() }
            var exchangeWallets = walletRepository.loadWallets(WalletType.EXCHANGER).map { it.toLazy() }
            var isExchangeNeedToCheck = false

            // Each currency repository is checked on its own, so one currency's missing master
            // stops the whole load, including currencies not yet visited.
            for ((currency, repository) in currencyRepository) {
                val myCurrencyWallets = myWallets.filter { it.wallet.blockchainType == currency.shortName }
                val exchangeCurrencyWallets = exchangeWallets.filter { it.wallet.blockchainType == currency.shortName }
                // The base wallet with the lowest id is taken as the master; restoreChildWallets
                // relies on the same id order.
                val masterKey: LazyWalletWithTokens? = myCurrencyWallets.minByOrNull { it.wallet.id }
                // isMasterKeysExist asks every repository, not just this one, so any currency
                // without a stored base key pair leads to the restart branch.
                if (masterKey != null && isMasterKeysExist() && repository.isOldChainCodesExist(masterKey.wallet.address)) {
                    // A missing key pair ends loadWallets silently, without setting the loading
                    // state or publishing the backend lists.
                    val masterOldChainCodeNewUtf = repository.getKeyPair(masterKey.wallet.address)?: return
                    val masterNewChainCodeNewUtf = repository.getKeyPairWithOldChaincodeNewUtf(masterKey.wallet.address)?: return
                    val masterNewChainCodeOldUtf = repository.getKeyPairWithOldChaincodeOldUtf(masterKey.wallet.address)?: return

                    // baseWalletsCount includes the master, so with 3 backend wallets and a count
                    // of 1, two children still need their keys.
                    if (repository.baseWalletsCount  < myCurrencyWallets.size){
                        restoreChildWallets(
                            masterOldChainCodeNewUtf,
                            masterNewChainCodeNewUtf,
                            masterNewChainCodeOldUtf,
                            myCurrencyWallets,
                            repository
                        )
                    }
                    if (!repository.isExchangeWalletExist){
                        // a newly created exchange wallet is picked up by reloading after the loop
                        if(exchangeCurrencyWallets.isEmpty()){
                            isExchangeNeedToCheck = true
                        }
                        restoreExchangeWallet(
                            masterOldChainCodeNewUtf,
                            masterNewChainCodeNewUtf,
                            masterNewChainCodeOldUtf,
                            exchangeCurrencyWallets,
                            repository
                        )
                    }
                } else{
                    // The restart event runs and the method returns, so the lists loaded from the
                    // backend are not published.
                    Timber.tag("Bugfix").e("Can't find masters!")
                    restartEvent.invoke()
                    return
                }
            }
            // Set only when a currency had no exchange wallet before restoreExchangeWallet created
            // one.
            if(isExchangeNeedToCheck){
                exchangeWallets = walletRepository.loadWallets(WalletType.EXCHANGER).map { it.toLazy() }
            }

            // Tokens are attached to each wallet before the lists are published, so observers of
            // the lists see filled token LiveData.
            myWallets.forEach {
                it.lazyTokens.value = walletRepository.getTokensByWallet(it.wallet.id)
            }


            exchangeWallets.forEach {
                it.lazyTokens.value = walletRepository.getTokensByWallet(it.wallet.id)
            }
            myWalletsLive.value = myWallets
            exchangeWalletsLive.value = exchangeWallets
        } catch (t: Exception) {
            logError(t)
            // An empty cached list means nothing is on screen, which is reported as ERROR.
            // Otherwise, stale data stays visible under FAILED_LOADING_FROM_BACKEND.
            if (myWalletsLive.value.isNullOrEmpty()) {
                loadingState.value = LoadingState.ERROR
            } else {
                loadingState.value = LoadingState.FAILED_LOADING_FROM_BACKEND
            }
        }
    }

    /**
     * The new child is always derived with the new derivation from the master's stored key pair.
     */
    suspend fun addChildWallet(masterAddress: String, title: String, currency: Currency){
        val repository = currencyRepository[currency]?: return
        val masterOldChainCodeNewUtf = repository.getKeyPair(masterAddress)?: return
        // The master counts as one base wallet. With a count of 3 (master plus children at paths 0
        // and 1), the new child takes path 2.
        val newChildNumber = repository.baseWalletsCount - 1
        addDeriveWallet(masterOldChainCodeNewUtf, title, newChildNumber,  false, repository)
    }

    private suspend fun restoreExchangeWallet(
        masterOldChainCodeNewUtf: KeyPair,
        masterNewChainCodeNewUtf: KeyPair,
        masterNewChainCodeOldUtf: KeyPair,
        exchangeWallets: List<LazyWalletWithTokens>,
        repo: CurrencyRepository,
    ) {
        // The exchange wallet always uses path index 0.
        val exchangeIndex = 0
        val exchangeWalletsList = exchangeWallets.sortedBy { it.wallet.id }.map { it.wallet }

        // With no exchange wallet, one is derived, registered with the backend and saved. When
        // saveWallet stores it, isExchangeWalletExist becomes true, so the following block is
        // skipped.
        if (exchangeWallets.isEmpty()) {
            val title = getResString(R.string.text_wallet_template_exchange_wallet, repo.currency.shortName)
            addDeriveWallet(masterOldChainCodeNewUtf, title, exchangeIndex, true, repo)
        }
        if (!repo.isExchangeWalletExist) {
            var generationType = GenerationType.GENERATION_NEW
            val path = repo.getPath(exchangeIndex, true)
            // Addresses are compared in lower case on both sides.
            val correctPublicKey = exchangeWalletsList[exchangeIndex].address.lowercase()
            var masterKeyPair = generateDeriveByType(repo, masterOldChainCodeNewUtf, path, generationType)
            var currentPublicKey = masterKeyPair.dirtyAddress.lowercase()

            // If the new derivation doesn't match, the old variant in new encoding is tried next,
            // then the old variant in old encoding.
            if (currentPublicKey != correctPublicKey) {
                generationType = GenerationType.GENERATION_OLD_IN_NEW_ENCODING
                masterKeyPair = generateDeriveByType(repo, masterNewChainCodeNewUtf, path, generationType)
                currentPublicKey = masterKeyPair.dirtyAddress.lowercase()

                if (currentPublicKey != correctPublicKey) {
                    generationType = GenerationType.GENERATION_OLD_IN_OLD_ENCODING
                    masterKeyPair = generateDeriveByType(repo, masterNewChainCodeOldUtf, path, generationType)
                }
            }
            // The last pair tried is saved, even after the final attempt, whose address is not
            // compared.
            saveWallet(masterKeyPair, repo, true)
        }
    }
    /**
     * Recovers each child's key pair by trying the derivation variants until one gives the
     * wallet's address. Parents come first from the masters, then from the last matched child.
     */
    private fun restoreChildWallets(
        masterOldChainCodeNewUtf: KeyPair,
        masterNewChainCodeNewUtf: KeyPair,
        masterNewChainCodeOldUtf: KeyPair,
        myWallets: List<LazyWalletWithTokens>,
        repo: CurrencyRepository
    ) {
        // Sorted by id, so index 0 is the master and path index i belongs to walletsList[i + 1].
        val walletsList = myWallets.sortedBy { it.wallet.id }.map { it.wallet }

        // The master is excluded. With 4 wallets, paths 0, 1 and 2 are derived.
        val endIndex = myWallets.size - 1

        // These parents are used only when none of the master-based derivations matches, and each
        // match below updates them.
        var prevKeyPairOldChainCodeNewUtf = masterOldChainCodeNewUtf
        var prevKeyPairOldChainCodeOldUtf = masterNewChainCodeOldUtf

        for (index in 0 until endIndex) {
            val path = repo.getPath(index, false)
            val correctPublicKey = walletsList[index+1].address.lowercase()
            val keyPair = generateDeriveByType(repo, masterOldChainCodeNewUtf, path, GenerationType.GENERATION_NEW)
            val currentPublicKey = keyPair.dirtyAddress.lowercase()

            // new derivation first, then both old encodings from the masters, then both from the previous child
            val (resultK, resultO) = if (currentPublicKey != correctPublicKey) {
                val resultNK = generateDeriveByType(
                    repo,
                    masterNewChainCodeNewUtf,
                    path,
                    GenerationType.GENERATION_OLD_IN_NEW_ENCODING
                )
                val resultOK = generateDeriveByType(
                    repo,
                    masterNewChainCodeOldUtf,
                    path,
                    GenerationType.GENERATION_OLD_IN_OLD_ENCODING
                )

                val newEncodingAddress = resultNK.dirtyAddress.lowercase()
                val oldEncodingAddress = resultOK.dirtyAddress.lowercase()

                // If neither old variant from the masters matches, both are derived again from the
                // previous child's pairs; the addresses are checked below.
                if(newEncodingAddress != correctPublicKey && oldEncodingAddress != correctPublicKey){
                    Pair(
                        generateDeriveByType(
                            repo,
                            prevKeyPairOldChainCodeNewUtf,
                            path,
                            GenerationType.GENERATION_OLD_IN_NEW_ENCODING
                        ),
                        generateDeriveByType(
                            repo,
                            prevKeyPairOldChainCodeOldUtf,
                            path,
                            GenerationType.GENERATION_OLD_IN_OLD_ENCODING
                        )
                    )
                }else{
                    Pair(resultNK, resultOK)
                }
            } else {
                // The new derivation matched, so both slots hold it. The second branch below saves
                // it and makes it the parent for both old variants.
                Pair(keyPair, keyPair)
            }

            val res1 = resultK.dirtyAddress.lowercase()
            val res2 = resultO.dirtyAddress.lowercase()
            // Only the new-encoding result matched, so the old-encoding parent goes back to the
            // master.
            if (res1 == correctPublicKey && res2 != correctPublicKey) {
                saveWallet(resultK, repo, false)
                prevKeyPairOldChainCodeNewUtf = resultK
                prevKeyPairOldChainCodeOldUtf = masterNewChainCodeOldUtf
            } else if (res1 == correctPublicKey) {
                saveWallet(resultK, repo, false)
                prevKeyPairOldChainCodeNewUtf = resultK
                prevKeyPairOldChainCodeOldUtf = resultO
            } else if (res2 == correctPublicKey) {
                saveWallet(resultO, repo, false)
                prevKeyPairOldChainCodeNewUtf = masterNewChainCodeNewUtf
                prevKeyPairOldChainCodeOldUtf = resultO
            }
        }
    }

    /**
     * Callers pass masters or previously derived children as the parent.
     */
    private fun generateDeriveByType(repo: CurrencyRepository, parentKeyPair: KeyPair, path: IntArray, generationType: GenerationType): KeyPair {
        return when(generationType){
            GenerationType.GENERATION_NEW -> {
                repo.generateDeriveKeyPair(parentKeyPair, path)
            }
            GenerationType.GENERATION_OLD_IN_NEW_ENCODING -> {
                repo.generateOldDeriveKeyPairInNewEncoding(parentKeyPair, path)
            }
            GenerationType.GENERATION_OLD_IN_OLD_ENCODING -> {
                repo.generateOldDeriveKeyPairInOldEncoding(parentKeyPair, path)
            }
        }
    }

    /**
     * The wallet is registered with the backend before its key is saved locally, so if addWallet
     * throws, no key pair or counter change is kept.
     */
    private suspend fun addDeriveWallet(keyPair: KeyPair, title: String, childNumber: Int, isExchange: Boolean, repo: CurrencyRepository){
        val path = repo.getPath(childNumber, isExchange)
        val derivedKeyPair = repo.generateDeriveKeyPair(keyPair, path)
        walletRepository.addWallet(derivedKeyPair.dirtyAddress, title, isExchange, repo.currency)
        saveWallet(derivedKeyPair, repo, isExchange)
    }

    private fun saveWallet(derivedKeyPair: KeyPair, repo: CurrencyRepository, isExchange: Boolean) {
        // An address that is already stored changes nothing, so repeated restores neither
        // duplicate keys nor count a wallet twice.
        if(!repo.isKeyPairExist(derivedKeyPair.dirtyAddress)){
            repo.saveKeyPair(derivedKeyPair)
            if (isExchange) {
                repo.isExchangeWalletExist = true
            } else {
                repo.baseWalletsCount += 1
            }
        }
    }
}
