/*
 * Builds a MyRequestsViewModel in a Koin scope, resolving its one constructor argument by type
 * through get().
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.ui.exchange.exchange.exchangesRequests.MyRequestsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val myRequestsViewModelFactory: Scope.(DefinitionParameters) -> MyRequestsViewModel =
    { MyRequestsViewModel(get()) }
