/*
 * Builds a HoldStartViewModel for Koin from a wallet interactor and a settings interactor resolved
 * out of the given scope; params is unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.model.interactor.WalletInteractor
import io.fenlenix.neeowallet.ui.wizard.holdStart.HoldStartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HoldStartViewModelFactory : (Scope, DefinitionParameters) -> HoldStartViewModel {
    /**
     * Each call constructs a new instance from unqualified lookups.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        HoldStartViewModel(
            scope.get(WalletInteractor::class, null, null),
            scope.get(SettingsInteractor::class, null, null)
        )
}
