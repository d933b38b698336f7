/*
 * Builds a RecoveryPinWriteSeedViewModel for Koin around a SecureInteractor resolved from the
 * given scope, without reading the definition parameters.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.SecureInteractor
import io.fenlenix.neeowallet.ui.settings.recoveryPinWriteSeed.RecoveryPinWriteSeedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecoveryPinWriteSeedViewModelFactory :
    (Scope, DefinitionParameters) -> RecoveryPinWriteSeedViewModel {
    /**
     * The lookup passes no qualifier, so the unqualified SecureInteractor binding is used.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        RecoveryPinWriteSeedViewModel(
            scope.get(SecureInteractor::class, null, null)
        )
}
