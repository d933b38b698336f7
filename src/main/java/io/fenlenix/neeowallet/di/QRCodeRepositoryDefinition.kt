/*
 * Koin factory for QRCodeRepository; it needs no dependencies, so both scope and parameters go
 * unused.
 */
package io.fenlenix.neeowallet.di

import io.fenlenix.neeowallet.model.repository.QRCodeRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QRCodeRepositoryDefinition : Function2<Scope, DefinitionParameters, QRCodeRepository> by { _, _ ->
    QRCodeRepository()
}
