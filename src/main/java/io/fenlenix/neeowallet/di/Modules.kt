package io.fenlenix.neeowallet.di

import org.koin.dsl.module

/**
 * Module of all declared database singletons for the application.
 */
val databaseModule = module(override = true) {
    // Registered as a single so every DAO definition below resolves the same NeeoDatabase instance
    // from the scope.
    DatabaseModuleLambda(this)
}

/**
 * Module of the database data access objects, API services, preferences and network utility.
 */
val daoModule = module(override = true) {
    // These definitions resolve NeeoDatabase or Retrofit lazily, so both must be declared in a
    // loaded module before the first get.
    DaoModuleLambda(this)
}

/**
 * Module of all declared repositories for the application.
 */
val repositoryModule = module(override = true) {
    // Repositories are singles like the DAOs and APIs they depend on.
    RepositoryModuleDefinitions(this)
}

/**
 * Module of all declared helpers for the application.
 */
val helperModule = module(override = true) {
    HelperModuleLambda(this)
}

/**
 * Module of all declared view models for the application.
 */
val viewModelModule = module(override = true) {
    ViewModelModuleInit(this)
}
