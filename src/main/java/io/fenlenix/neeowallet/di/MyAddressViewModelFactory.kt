/*
 * Builds a MyAddressViewModel for Koin by resolving its single QRCodeInteractor dependency from
 * the given scope, ignoring params.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.QRCodeInteractor
import io.fenlenix.neeowallet.ui.wallets.myAddress.MyAddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyAddressViewModelFactory : (Scope, DefinitionParameters) -> MyAddressViewModel {
    /**
     * Each call builds a new instance around an unqualified lookup.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        MyAddressViewModel(
            scope.get(QRCodeInteractor::class, null, null)
        )
}
