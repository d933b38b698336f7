/*
 * Builds a TokensDisplaySettingsViewModel for Koin from the SharedViewModel and a TokenInteractor,
 * both resolved from the given scope, ignoring params.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.TokenInteractor
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.tokensDisplaySettings.TokensDisplaySettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokensDisplaySettingsViewModelFactory :
    (Scope, DefinitionParameters) -> TokensDisplaySettingsViewModel {
    /**
     * SharedViewModel comes from the same unqualified scope lookup as the interactor.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        TokensDisplaySettingsViewModel(
            scope.get(SharedViewModel::class, null, null),
            scope.get(TokenInteractor::class, null, null)
        )
}
