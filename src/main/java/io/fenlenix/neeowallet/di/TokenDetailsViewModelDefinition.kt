/*
 * Creates the token-details view model for Koin, pairing the shared view model with a transaction
 * interactor, both resolved from the scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.TransactionInteractor
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.TokenDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenDetailsViewModelDefinition : (Scope, DefinitionParameters) -> TokenDetailsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenDetailsViewModel {
        // Arguments are positional, with the shared view model first and the transaction
        // interactor second, and either lookup throws if its type is not registered.
        return TokenDetailsViewModel(
            scope.get<SharedViewModel>(),
            scope.get<TransactionInteractor>()
        )
    }
}
