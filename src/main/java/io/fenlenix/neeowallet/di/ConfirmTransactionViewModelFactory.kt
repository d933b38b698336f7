/*
 * Builds a ConfirmTransactionViewModel for Koin from three dependencies resolved out of the given
 * scope, ignoring the definition parameters.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.interactor.PinInteractor
import io.fenlenix.neeowallet.model.interactor.TransactionInteractor
import io.fenlenix.neeowallet.ui.main.SharedViewModel
import io.fenlenix.neeowallet.ui.wallets.confirmTransaction.ConfirmTransactionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmTransactionViewModelFactory :
    (Scope, DefinitionParameters) -> ConfirmTransactionViewModel {
    /**
     * Lookups pass no qualifier or parameters, and arguments are positional, so they must follow
     * the constructor's order.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ConfirmTransactionViewModel(
            scope.get(SharedViewModel::class, null, null),
            scope.get(PinInteractor::class, null, null),
            scope.get(TransactionInteractor::class, null, null)
        )
}
