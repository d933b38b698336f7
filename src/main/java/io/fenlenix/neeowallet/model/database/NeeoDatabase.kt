/*
 * Room database that holds eleven entity tables at schema version 1 and hands out the five DAOs
 * whose implementations Room generates. All reads and writes go through those DAOs, while
 * clearTables wipes every table on a background coroutine.
 */
package io.fenlenix.neeowallet.model.database

import androidx.room.Database
import androidx.room.RoomDatabase
import io.fenlenix.neeowallet.model.data.CurrencyEntity
import io.fenlenix.neeowallet.model.database.dao.ExchangeDao
import io.fenlenix.neeowallet.model.database.dao.FastExchangeDao
import io.fenlenix.neeowallet.model.database.dao.GraphicDao
import io.fenlenix.neeowallet.model.database.dao.TransactionDao
import io.fenlenix.neeowallet.model.database.dao.WalletDao
import io.fenlenix.neeowallet.model.database.entity.Exchange
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey
import io.fenlenix.neeowallet.model.database.entity.ExchangePair
import io.fenlenix.neeowallet.model.database.entity.ExchangePairKey
import io.fenlenix.neeowallet.model.database.entity.ExchangeRateGraphicData
import io.fenlenix.neeowallet.model.database.entity.FastExchangeKey
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.model.database.entity.TransactionKeys
import io.fenlenix.neeowallet.model.database.entity.Wallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Room compares the listed entities with the schema stored on the device, so any change to an
 * entity here needs a new version number; with exportSchema false no schema file is written to
 * track that.
 */
@Database(
    entities = [
        Token::class,
        ExchangePair::class,
        Exchange::class,
        ExchangePairKey::class,
        ExchangeKey::class,
        ExchangeRateGraphicData::class,
        Wallet::class,
        TransactionKeys::class,
        Transaction::class,
        FastExchangeKey::class,
        CurrencyEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class NeeoDatabase : RoomDatabase(){
    abstract fun walletDao() : WalletDao

    abstract fun exchangeDao() : ExchangeDao

    abstract fun graphicDao() : GraphicDao

    abstract fun transactionDao() : TransactionDao

    abstract fun fastExchangeDao() : FastExchangeDao

    fun clearTables(){
        // clearAllTables may not run on the main thread, so it is launched on the IO dispatcher;
        // the call returns at once, so rows can still be present right after clearTables returns.
        CoroutineScope(Dispatchers.IO).launch {
            clearAllTables()
        }
    }
}
