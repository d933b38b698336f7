/*
 * Builds a RecoveryPinViewModel for Koin by resolving its PinInteractor from the given scope; the
 * definition parameters go unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.ui.settings.recoveryPin.RecoveryPinViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecoveryPinViewModelFactory : (Scope, DefinitionParameters) -> RecoveryPinViewModel {
    /**
     * Each call constructs a fresh instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        RecoveryPinViewModel(
            scope.get(PinInteractor::class, null, null)
        )
}
