/*
 * Builds a ConfirmPrivateKeyViewModel in a Koin scope, resolving its two constructor arguments by
 * type through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.wallets.confirmPrivateKey.ConfirmPrivateKeyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val confirmPrivateKeyViewModelFactory: Scope.(DefinitionParameters) -> ConfirmPrivateKeyViewModel =
    { ConfirmPrivateKeyViewModel(get(), get()) }
