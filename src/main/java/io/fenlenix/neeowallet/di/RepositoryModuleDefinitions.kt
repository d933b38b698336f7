package io.fenlenix.neeowallet.di

import com.google.gson.Gson
import io.fenlenix.neeowallet.api.apiV1.currency.CurrencyApi
import io.fenlenix.neeowallet.api.apiV2.exchange.ExchangeApiV2
import io.fenlenix.neeowallet.model.repository.AuthRepository
import io.fenlenix.neeowallet.model.repository.BitcoinRepository
import io.fenlenix.neeowallet.model.repository.EthereumRepository
import io.fenlenix.neeowallet.model.repository.ExchangeRepository
import io.fenlenix.neeowallet.model.repository.GraphicRepository
import io.fenlenix.neeowallet.model.repository.MessageRepository
import io.fenlenix.neeowallet.model.repository.MnemonicPhraseRepository
import io.fenlenix.neeowallet.model.repository.PinRepository
import io.fenlenix.neeowallet.model.repository.QRCodeRepository
import io.fenlenix.neeowallet.model.repository.TokenRepository
import io.fenlenix.neeowallet.model.repository.TransactionRepository
import io.fenlenix.neeowallet.model.repository.UtilsRepository
import io.fenlenix.neeowallet.model.repository.WalletRepository
import io.fenlenix.neeowallet.model.repository.exchange.fast.FastExchangeFilterRepository
import io.fenlenix.neeowallet.model.repository.exchange.fast.FastExchangeRepository
import io.fenlenix.neeowallet.utils.MessageResponseConverterUtil
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * Adds every repository and its network, JSON and converter dependencies to a Koin module as
 * singletons; invoking this twice on one module would register each type twice.
 */
internal object RepositoryModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Every definition here uses override = false, so another definition of one of these types
        // elsewhere makes Koin reject the module instead of replacing it silently.
        module.apply {
            // createdAtStart = false makes each single lazy: it is built on first lookup, so a
            // failing factory only surfaces when that type is first requested.
            single<AuthRepository>(
                override = false,
                createdAtStart = false,
                definition = authRepositoryFactory
            )
            single<EthereumRepository>(
                override = false,
                createdAtStart = false,
                definition = ethereumRepositoryFactory
            )
            single<BitcoinRepository>(
                override = false,
                createdAtStart = false,
                definition = bitcoinRepositoryFactory
            )
            single<ExchangeRepository>(
                override = false,
                createdAtStart = false,
                definition = exchangeRepositoryFactory
            )
            single<FastExchangeFilterRepository>(
                override = false,
                createdAtStart = false,
                definition = fastExchangeFilterRepositoryFactory
            )
            single<FastExchangeRepository>(
                override = false,
                createdAtStart = false,
                definition = fastExchangeRepositoryFactory
            )
            single<GraphicRepository>(
                override = false,
                createdAtStart = false,
                definition = graphicRepositoryFactory
            )
            single<MessageRepository>(
                override = false,
                createdAtStart = false,
                definition = messageRepositoryFactory
            )
            single<MnemonicPhraseRepository>(
                override = false,
                createdAtStart = false,
                definition = mnemonicPhraseRepositoryFactory
            )
            single<PinRepository>(
                override = false,
                createdAtStart = false,
                definition = pinRepositoryFactory
            )
            single<QRCodeRepository>(
                override = false,
                createdAtStart = false,
                definition = qrCodeRepositoryFactory
            )
            single<TokenRepository>(
                override = false,
                createdAtStart = false,
                definition = tokenRepositoryFactory
            )
            single<TransactionRepository>(
                override = false,
                createdAtStart = false,
                definition = transactionRepositoryFactory
            )
            single<UtilsRepository>(
                override = false,
                createdAtStart = false,
                definition = utilsRepositoryFactory
            )
            single<WalletRepository>(
                override = false,
                createdAtStart = false,
                definition = walletRepositoryFactory
            )
            // Retrofit, the two API interfaces, the converter and Gson are shared singletons here,
            // so any repository resolving them receives the same instance for the life of the Koin
            // context.
            single<Retrofit>(
                override = false,
                createdAtStart = false,
                definition = retrofitFactory
            )
            // Registered under the ExchangeApiV2 type, distinct from CurrencyApi; lookups are by
            // class with no qualifier, so only one binding per type may exist.
            single<ExchangeApiV2>(
                override = false,
                createdAtStart = false,
                definition = exchangeApiV2Factory
            )
            single<CurrencyApi>(
                override = false,
                createdAtStart = false,
                definition = currencyApiFactory
            )
            single<MessageResponseConverterUtil>(
                override = false,
                createdAtStart = false,
                definition = messageResponseConverterFactory
            )
            // One shared Gson instance; any configuration applied by gsonFactory affects every
            // consumer that resolves Gson from this module.
            single<Gson>(
                override = false,
                createdAtStart = false,
                definition = gsonFactory
            )
        }
    }
}
