/*
 * Groups the wallet interactors into one Koin module, registering each as a single so all
 * consumers share one instance made on first request. Entries either reuse named definition
 * objects or build inline, resolving each get() by parameter type.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.ExchangeInteractor
import io.fenlenix.neeowallet.model.interactor.MessageInteractor
import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.model.interactor.QRCodeInteractor
import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.model.interactor.TokenInteractor
import io.fenlenix.neeowallet.model.interactor.TransactionInteractor
import io.fenlenix.neeowallet.model.interactor.UtilsInteractor
import io.fenlenix.neeowallet.model.interactor.WalletInteractor

import org.koin.dsl.module

/**
 * The module is built only when interactorModule is first read.
 */
val interactorModule by lazy {
    // override = true lets these definitions replace earlier ones registered for the same types.
    module(override = true) {

        single(definition = ExchangeInteractorDefinition)

        single(definition = MessageInteractorDefinition)

        single(definition = PinInteractorDefinition)

        single(definition = QRCodeInteractorDefinition)

        single { SecureInteractor(get(), get(), get()) }

        single { SettingsInteractor(get(), get()) }

        single { TokenInteractor(get()) }

        single { TransactionInteractor(get(), get()) }

        single { UtilsInteractor(get()) }

        single(definition = WalletInteractorDefinition)

    }
}
