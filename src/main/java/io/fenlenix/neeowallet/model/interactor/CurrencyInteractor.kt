/*
 * Base for interactors that pick a currency repository by Currency: Koin injects the Ethereum and
 * Bitcoin repositories, and a lazily built map pairs each with its enum value.
 */
package io.fenlenix.neeowallet.model.interactor

import io.fenlenix.neeowallet.model.data.Currency
import io.fenlenix.neeowallet.model.repository.BitcoinRepository
import io.fenlenix.neeowallet.model.repository.CurrencyRepository
import io.fenlenix.neeowallet.model.repository.EthereumRepository

import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class CurrencyInteractor: KoinComponent {

    private val ethRepository: EthereumRepository by inject()
    private val bitcoinRepository: BitcoinRepository by inject()

    /**
     * A lookup for a currency missing from the map returns null.
     */
    protected val currencyRepository: Map<Currency, CurrencyRepository> by lazy {
        mapOf(
            Currency.ETHEREUM to ethRepository,
            Currency.BITCOIN to bitcoinRepository
        )
    }
}
