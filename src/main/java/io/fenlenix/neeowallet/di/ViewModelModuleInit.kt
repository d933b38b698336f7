/*
 * Registers the app's view models with a Koin module, one BeanDefinition per class, keyed by that
 * class with no qualifier. Each definition gets three things: a building function taken from a
 * named top-level value, a kind that decides how long an instance lives, and options applied when
 * it is declared to the module. Most entries are factories flagged as view models, so each request
 * builds a fresh instance. SendCryptocurrencyViewModel and SharedViewModel are singletons without
 * the flag, so one instance is kept and handed to every lookup.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.chooseTokenFilter.ChooseTokenFilterViewModel
import io.fenlenix.neeowallet.ui.exchange.confirmExchange.ConfirmExchangeViewModel
import io.fenlenix.neeowallet.ui.exchange.createExchangePair.CreateExchangePairViewModel
import io.fenlenix.neeowallet.ui.exchange.createExchangePair.CreateExchangeViewModel
import io.fenlenix.neeowallet.ui.exchange.exchange.FilterViewModel
import io.fenlenix.neeowallet.ui.exchange.exchange.allExchangesPair.ExchangePairsViewModel
import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.MyRequestsViewModel
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.ExchangesShopFragmentViewModel
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.allExchanges.AllExchangesViewModel
import io.fenlenix.neeowallet.ui.exchange.exchangesShopFragment.buySellExchanges.BuySellExchangesViewModel
import io.fenlenix.neeowallet.ui.exchange.fast.filter.viewmodel.FastExchangeFilterViewModel
import io.fenlenix.neeowallet.ui.exchange.fast.list.viewmodel.FastExchangeViewModel
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.settings.recoveryPin.RecoveryPinViewModel
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryPinWriteSeedViewModel
import io.fenlenix.neeowallet.ui.settings.settings.SettingsViewModel
import io.fenlenix.neeowallet.ui.wallets.addNewToken.AddNewTokenViewModel
import io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey.ConfirmPrivateKeyViewModel
import io.fenlenix.neeowallet.ui.wallets.confirmTransaction.ConfirmTransactionViewModel
import io.fenlenix.neeowallet.ui.wallets.exchangeWallets.ExchangeWalletViewModel
import io.fenlenix.neeowallet.ui.wallets.myAddress.MyAddressViewModel
import io.fenlenix.neeowallet.ui.wallets.myWallets.MyWalletViewModel
import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.SendCryptocurrencyViewModel
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.TokenDetailsViewModel
import io.fenlenix.neeowallet.ui.wallets.tokensDisplaySettings.TokensDisplaySettingsViewModel
import io.fenlenix.neeowallet.ui.wallets.walletDetails.WalletDetailsViewModel
import io.fenlenix.neeowallet.ui.wizard.checkPin.CheckPinViewModel
import io.fenlenix.neeowallet.ui.wizard.enterSeedPhrase.EnterSeedPhraseViewModel
import io.fenlenix.neeowallet.ui.wizard.holdStart.HoldStartViewModel
import io.fenlenix.neeowallet.ui.wizard.pin.PinViewModel
import io.fenlenix.neeowallet.ui.wizard.seedPhrase.SeedPhraseViewModel
import io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase.WriteSeedPhraseViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

/**
 * Implementing Function1 with an operator invoke lets callers write ViewModelModuleInit(module) or
 * pass the object where a Module-receiving lambda is expected. The object holds no fields, so
 * running it on two modules declares the same set of definitions in each.
 */
internal object ViewModelModuleInit : Function1<Module, Unit> {

  /**
   * Each factory resolves its dependencies by type only when an instance is requested. The order
   * of registration therefore does not affect resolution; it only affects which entry is reported
   * if a type is declared twice.
   */
  override operator fun invoke(module: Module) {
    // The two nulls leave the definition with no qualifier and no named scope, so Koin finds it by
    // HoldStartViewModel's class alone; every block below is built the same way.
    BeanDefinition<HoldStartViewModel>(null, null, HoldStartViewModel::class).apply {
      // The assigned value is the function Koin runs to build an instance, and its result type has
      // to match the class the definition is typed on.
      definition = HoldStartViewModelFactory
      // Kind.Factory makes Koin run the definition again on every request instead of caching the
      // first result.
      kind = Kind.Factory
      // Options(false, false) means the instance is not built eagerly when Koin starts, and this
      // definition is not allowed to replace an earlier one for the same type.
      module.declareDefinition(this, Options(false, false))
      // Adds the view-model marker to this definition, which Koin's Android view-model support
      // uses to handle the entry as a ViewModel.
      setIsViewModel()
    }
    // The wizard steps from here through WriteSeedPhraseViewModel are separate factory entries, so
    // each step that asks gets its own instance and nothing is carried between them by the
    // container.
    BeanDefinition<PinViewModel>(null, null, PinViewModel::class).apply {
      definition = pinViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<SeedPhraseViewModel>(null, null, SeedPhraseViewModel::class).apply {
      definition = seedPhraseViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<EnterSeedPhraseViewModel>(null, null, EnterSeedPhraseViewModel::class).apply {
      definition = EnterSeedPhraseViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<WriteSeedPhraseViewModel>(null, null, WriteSeedPhraseViewModel::class).apply {
      definition = WriteSeedPhraseViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // The token details and add-token screens each get a new view model per request, so a token
    // chosen on one screen is not held by the other's instance through this registration.
    BeanDefinition<TokenDetailsViewModel>(null, null, TokenDetailsViewModel::class).apply {
      definition = TokenDetailsViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<AddNewTokenViewModel>(null, null, AddNewTokenViewModel::class).apply {
      definition = AddNewTokenViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // The fast-exchange filter and list view models are declared as two independent factories, so
    // this registration does not hand them a common object.
    BeanDefinition<FastExchangeFilterViewModel>(null, null, FastExchangeFilterViewModel::class).apply {
      definition = FastExchangeFilterViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<FastExchangeViewModel>(null, null, FastExchangeViewModel::class).apply {
      definition = FastExchangeViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<TokensDisplaySettingsViewModel>(null, null, TokensDisplaySettingsViewModel::class).apply {
      definition = TokensDisplaySettingsViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // A new ConfirmTransactionViewModel is built each time one is requested, so state from an
    // earlier confirmation does not survive in the container.
    BeanDefinition<ConfirmTransactionViewModel>(null, null, ConfirmTransactionViewModel::class).apply {
      definition = ConfirmTransactionViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<MyAddressViewModel>(null, null, MyAddressViewModel::class).apply {
      definition = MyAddressViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // The settings and PIN-recovery view models follow the same factory pattern; a recovery flow
    // opened twice gets two fresh instances.
    BeanDefinition<SettingsViewModel>(null, null, SettingsViewModel::class).apply {
      definition = SettingsViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<RecoveryPinViewModel>(null, null, RecoveryPinViewModel::class).apply {
      definition = RecoveryPinViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<RecoveryPinWriteSeedViewModel>(null, null, RecoveryPinWriteSeedViewModel::class).apply {
      definition = RecoveryPinWriteSeedViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }

    // Registered as plain singletons, not flagged as view models
    BeanDefinition<SendCryptocurrencyViewModel>(null, null, SendCryptocurrencyViewModel::class).apply {
      // With Kind.Single, the first lookup builds the instance, and every later lookup from any
      // screen gets that same object for as long as the Koin container lives, so state left by one
      // screen is seen by the next.
      definition = sendCryptocurrencyViewModelFactory
      kind = Kind.Single
      // No setIsViewModel call follows, so this entry lacks the marker that the factory entries
      // carry.
      module.declareDefinition(this, Options(false, false))
    }

    // Declaring SharedViewModel as a singleton is what lets every screen that resolves it read and
    // write the same instance.
    BeanDefinition<SharedViewModel>(null, null, SharedViewModel::class).apply {
      definition = sharedViewModelFactory
      kind = Kind.Single
      module.declareDefinition(this, Options(false, false))
    }
    // From here on every entry is again a marked factory, covering the remaining exchange,
    // PIN-check and wallet screens.
    BeanDefinition<FilterViewModel>(null, null, FilterViewModel::class).apply {
      definition = filterViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<MyRequestsViewModel>(null, null, MyRequestsViewModel::class).apply {
      definition = myRequestsViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // CheckPinViewModel is a factory, so a PIN check starts from a new instance each time it is
    // requested.
    BeanDefinition<CheckPinViewModel>(null, null, CheckPinViewModel::class).apply {
      definition = checkPinViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<ConfirmExchangeViewModel>(null, null, ConfirmExchangeViewModel::class).apply {
      definition = confirmExchangeViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // Wallet details and the wallet list are declared as two factories, so each screen receives
    // its own instance rather than a shared one.
    BeanDefinition<WalletDetailsViewModel>(null, null, WalletDetailsViewModel::class).apply {
      definition = walletDetailsViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<MyWalletViewModel>(null, null, MyWalletViewModel::class).apply {
      definition = myWalletViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<ConfirmPrivateKeyViewModel>(null, null, ConfirmPrivateKeyViewModel::class).apply {
      definition = confirmPrivateKeyViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // The exchange pairs list, exchange wallet and token-filter view models are each built fresh
    // per request by their own definition functions.
    BeanDefinition<ExchangePairsViewModel>(null, null, ExchangePairsViewModel::class).apply {
      definition = exchangePairsViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<ExchangeWalletViewModel>(null, null, ExchangeWalletViewModel::class).apply {
      definition = exchangeWalletViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<ChooseTokenFilterViewModel>(null, null, ChooseTokenFilterViewModel::class).apply {
      definition = chooseTokenFilterViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<CreateExchangePairViewModel>(null, null, CreateExchangePairViewModel::class).apply {
      definition = createExchangePairViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // ExchangesShopFragmentViewModel and the two list view models declared after it are three
    // separate factory entries, so the shop screen and its child lists get distinct instances from
    // this module.
    BeanDefinition<ExchangesShopFragmentViewModel>(null, null, ExchangesShopFragmentViewModel::class).apply {
      definition = exchangesShopFragmentViewModelFactory
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<BuySellExchangesViewModel>(null, null, BuySellExchangesViewModel::class).apply {
      definition = BuySellExchangesViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    BeanDefinition<AllExchangesViewModel>(null, null, AllExchangesViewModel::class).apply {
      definition = AllExchangesViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
    // CreateExchangeViewModel shares a package with CreateExchangePairViewModel but is keyed by
    // its own class; because override is disabled, declaring either class a second time in the
    // same module would not replace this entry.
    BeanDefinition<CreateExchangeViewModel>(null, null, CreateExchangeViewModel::class).apply {
      definition = CreateExchangeViewModelDefinition
      kind = Kind.Factory
      module.declareDefinition(this, Options(false, false))
      setIsViewModel()
    }
  }
}
