/*
 * Opens the Room database file named neeo_database with the application instance as context. On a
 * schema version change without a matching migration, Room drops and recreates the tables,
 * discarding stored data.
 */
package io.fenlenix.neeowallet.di

import androidx.room.Room
import io.fenlenix.neeowallet.NeeoWalletApplication
import io.fenlenix.neeowallet.model.database.NeeoDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NeeoDatabaseDefinition : (Scope, DefinitionParameters) -> NeeoDatabase {
    override operator fun invoke(scope: Scope, params: DefinitionParameters) =
            Room.databaseBuilder(NeeoWalletApplication.appInstance,
                    NeeoDatabase::class.java, "neeo_database")
                    .fallbackToDestructiveMigration().build()
}
