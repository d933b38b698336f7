/*
 * Builds a SettingsViewModel for Koin from a SettingsInteractor and a UiThemeHelper resolved out
 * of the given scope; params is ignored.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.helper.UiThemeHelper
import io.fenlenix.neeowallet.model.interactor.SettingsInteractor
import io.fenlenix.neeowallet.ui.settings.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : (Scope, DefinitionParameters) -> SettingsViewModel {
    /**
     * Arguments are positional and must follow the constructor's order.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        SettingsViewModel(
            scope.get(SettingsInteractor::class, null, null),
            scope.get(UiThemeHelper::class, null, null)
        )
}
