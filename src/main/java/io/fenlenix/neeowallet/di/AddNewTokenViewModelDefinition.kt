/*
 * Builds the add-new-token view model for Koin by pulling its two dependencies from the given
 * scope.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.TokenInteractor
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.addNewToken.AddNewTokenViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddNewTokenViewModelDefinition : (Scope, DefinitionParameters) -> AddNewTokenViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddNewTokenViewModel {
        // Every call builds a new instance, passing the shared view model and then the token
        // interactor in constructor order.
        return AddNewTokenViewModel(
            scope.get<SharedViewModel>(), scope.get<TokenInteractor>()
        )
    }
}
