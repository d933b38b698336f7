/*
 * Registers the data layer into a Koin module: fifteen repositories plus the Retrofit client, two
 * API interfaces, a message response converter and Gson, each as a lazily created singleton.
 * Invoking the object with a module applies all twenty definitions to it. Each instance is built
 * by its matching definition object the first time its type is requested, then reused. Because
 * nothing is created at start, registration order places no constraint on how the definitions
 * depend on one another.
 */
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
 * A function object taking the module, so callers apply it by invoking it with the module to fill.
 */
internal object RepositoryModuleDefinitions : (Module) -> Unit {
    /**
     * Calling this twice on the same module would register each type again, and with override set
     * to false such duplicate definitions are refused.
     */
    override fun invoke(module: Module) {
        module.apply {
            // override = false forbids replacing an existing definition of the same type, and
            // createdAtStart = false defers construction to the first request; every registration
            // below uses the same two flags.
            single<AuthRepository>(
                override = false,
                createdAtStart = false,
                definition = AuthRepositoryDefinition
            )
            single<EthereumRepository>(
                override = false,
                createdAtStart = false,
                definition = EthereumRepositoryDefinition
            )
            single<BitcoinRepository>(
                override = false,
                createdAtStart = false,
                definition = BitcoinRepositoryDefinition
            )
            single<ExchangeRepository>(
                override = false,
                createdAtStart = false,
                definition = ExchangeRepositoryDefinition
            )
            // FastExchangeFilterRepository and FastExchangeRepository are registered as separate
            // types, so each resolves to its own singleton.
            single<FastExchangeFilterRepository>(
                override = false,
                createdAtStart = false,
                definition = FastExchangeFilterRepositoryDefinition
            )
            single<FastExchangeRepository>(
                override = false,
                createdAtStart = false,
                definition = FastExchangeRepositoryDefinition
            )
            single<GraphicRepository>(
                override = false,
                createdAtStart = false,
                definition = GraphicRepositoryDefinition
            )
            single<MessageRepository>(
                override = false,
                createdAtStart = false,
                definition = MessageRepositoryDefinition
            )
            // Each singleton is keyed by the declared type argument, not by the concrete class a
            // definition returns, so consumers must request the type named here.
            single<MnemonicPhraseRepository>(
                override = false,
                createdAtStart = false,
                definition = MnemonicPhraseRepositoryDefinition
            )
            single<PinRepository>(
                override = false,
                createdAtStart = false,
                definition = PinRepositoryDefinition
            )
            single<QRCodeRepository>(
                override = false,
                createdAtStart = false,
                definition = QRCodeRepositoryDefinition
            )
            single<TokenRepository>(
                override = false,
                createdAtStart = false,
                definition = TokenRepositoryDefinition
            )
            single<TransactionRepository>(
                override = false,
                createdAtStart = false,
                definition = TransactionRepositoryDefinition
            )
            single<UtilsRepository>(
                override = false,
                createdAtStart = false,
                definition = UtilsRepositoryDefinition
            )
            single<WalletRepository>(
                override = false,
                createdAtStart = false,
                definition = WalletRepositoryDefinition
            )
            // The Retrofit client is itself a singleton here, so every consumer resolving Retrofit
            // shares one instance.
            single<Retrofit>(
                override = false,
                createdAtStart = false,
                definition = RetrofitDefinition
            )
            // ExchangeApiV2 is cached after its first resolution, so it is built only once per
            // Koin container.
            single<ExchangeApiV2>(
                override = false,
                createdAtStart = false,
                definition = ExchangeApiV2Definition
            )
            // CurrencyApi likewise gets one cached instance, independent of ExchangeApiV2.
            single<CurrencyApi>(
                override = false,
                createdAtStart = false,
                definition = CurrencyApiDefinition
            )
            // MessageResponseConverterUtil is registered with the data layer as a singleton, so
            // all users share one converter instance.
            single<MessageResponseConverterUtil>(
                override = false,
                createdAtStart = false,
                definition = MessageResponseConverterUtilDefinition
            )
            // One shared Gson instance; any configuration applied by GsonDefinition affects every
            // consumer that resolves Gson from this module.
            single<Gson>(
                override = false,
                createdAtStart = false,
                definition = GsonDefinition
            )
        }
    }
}
