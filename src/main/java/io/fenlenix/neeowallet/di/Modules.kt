package io.fenlenix.neeowallet.di

import org.koin.dsl.module

/**
 * Module of all declared database singletons for the application.
 */
val databaseModule = module(override = true) {
    // Registered as a single so every DAO definition below resolves the same NeeoDatabase instance
    // from the scope.
    single(definition = DatabaseDefinition)
}

/**
 * Module of the database data access objects, API services, preferences and network utility.
 */
val daoModule = module(override = true) {
    // These definitions resolve NeeoDatabase or Retrofit lazily, so both must be declared in a
    // loaded module before the first get.
    single(definition = ExchangeDaoDefinition)
    single(definition = TransactionDaoDefinition)
    single(definition = WalletDaoDefinition)
    single(definition = UsersApiDefinition)
    single(definition = AccountsApiDefinition)
    single(definition = TransactionsApiDefinition)
    single(definition = TokensApiDefinition)
    single(definition = ExchangeApiDefinition)
    single(definition = MessageApiDefinition)
    single(definition = UtilsApiDefinition)
    single(definition = CurrencyApiDefinition)
    single(definition = PreferencesDaoDefinition)
    single(definition = NetworkUtilDefinition)
}

/**
 * Module of all declared repositories for the application.
 */
val repositoryModule = module(override = true) {
    // Factories build a new repository on each get, while the DAOs and APIs they depend on stay
    // shared singletons.
    factory(definition = ExchangeRepositoryDefinition)
    factory(definition = TransactionRepositoryDefinition)
    factory(definition = WalletRepositoryDefinition)
}

/**
 * Module of all declared helpers for the application.
 */
val helperModule = module(override = true) {
    factory(definition = LanguageHelperDefinition)
}

/**
 * Module of all declared interactors for the application.
 */
val interactorModule by lazy {
    // Built lazily, so this module exists only once the property is first read.
    module(override = true) {
        factory(definition = NetworkInteractorDefinition)
    }
}

/**
 * Module of all declared view models for the application.
 */
val viewModelModule = module(override = true) {
}
