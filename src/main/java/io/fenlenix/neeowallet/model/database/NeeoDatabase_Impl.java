/*
 * Builds and maintains the app's SQLite schema through Room. createOpenHelper wires a
 * RoomOpenHelper delegate that creates all eleven tables on a fresh database, drops them on a
 * destructive migration, and on each open compares every table's live structure with the structure
 * this class expects. The same eleven table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table added or renamed in
 * one of them must be changed in all five. DAO instances are built lazily on first request, cached
 * for the life of this database object, and each is constructed with this database.
 */
package io.fenlenix.neeowallet.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.fenlenix.neeowallet.model.database.dao.ExchangeDao;
import io.fenlenix.neeowallet.model.database.dao.ExchangeDao_Impl;
import io.fenlenix.neeowallet.model.database.dao.FastExchangeDao;
import io.fenlenix.neeowallet.model.database.dao.FastExchangeDao_Impl;
import io.fenlenix.neeowallet.model.database.dao.GraphicDao;
import io.fenlenix.neeowallet.model.database.dao.GraphicDao_Impl;
import io.fenlenix.neeowallet.model.database.dao.TransactionDao;
import io.fenlenix.neeowallet.model.database.dao.TransactionDao_Impl;
import io.fenlenix.neeowallet.model.database.dao.WalletDao;
import io.fenlenix.neeowallet.model.database.dao.WalletDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NeeoDatabase_Impl extends NeeoDatabase {
  // Cached wallet DAO; volatile so the unlocked null check in walletDao sees a fully built
  // instance written by another thread.
  private volatile WalletDao _walletDao;

  // Cached transaction DAO, filled on first call to transactionDao under the same lazy, locked
  // pattern.
  private volatile TransactionDao _transactionDao;

  // Cached exchange DAO, filled on first call to exchangeDao.
  private volatile ExchangeDao _exchangeDao;

  // Cached fast-exchange DAO, filled on first call to fastExchangeDao.
  private volatile FastExchangeDao _fastExchangeDao;

  // Cached graphic DAO, filled on first call to graphicDao.
  private volatile GraphicDao _graphicDao;

  // Called by Room while building the database; returns the helper that opens the file and routes
  // create, upgrade and open events into the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer passed to the Delegate is the schema version; when the file on disk carries a
    // different version, RoomOpenHelper runs the configured migrations or, if allowed, calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Runs only on a database with no tables yet, or after dropAllTables; IF NOT EXISTS keeps a
      // rerun from failing on a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key: a token row is unique per pair of id and wallet_id, so the same token id
        // can appear once in each wallet. balance is the one nullable column here and must stay
        // that way in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tokens` (`id` INTEGER NOT NULL, `wallet_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `balance` TEXT, `color_start` TEXT NOT NULL, `color_end` TEXT NOT NULL, `is_visible` INTEGER NOT NULL, `blockchain_type` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`, `wallet_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `title` TEXT NOT NULL, `is_exchanger` INTEGER NOT NULL, `blockchain_type` TEXT NOT NULL, `color_code` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `from_address` TEXT NOT NULL, `to_address` TEXT NOT NULL, `status` TEXT NOT NULL, `time` TEXT NOT NULL, `value` TEXT NOT NULL, `hash` TEXT NOT NULL, `wallet_id` INTEGER NOT NULL, `token_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each row stores a nullable after and before value per wallet, token and page; the
        // three-column primary key means a second write for the same page replaces or conflicts
        // with the first rather than adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_keys` (`wallet_id` INTEGER NOT NULL, `token_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `after` INTEGER, `before` INTEGER, PRIMARY KEY(`wallet_id`, `token_id`, `page`))");
        // The two currencies of a pair are flattened into first_currency_ and second_currency_
        // prefixed columns instead of being stored in a separate table, so any change to the
        // currency fields must be made twice here and twice in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_pairs` (`deals` INTEGER NOT NULL, `exchange_pair_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `volume` REAL NOT NULL, `first_currency_address` TEXT NOT NULL, `first_currency_endColor` TEXT NOT NULL, `first_currency_iconUrl` TEXT NOT NULL, `first_currency_id` INTEGER NOT NULL, `first_currency_name` TEXT NOT NULL, `first_currency_shortName` TEXT NOT NULL, `first_currency_startColor` TEXT NOT NULL, `first_currency_blockchainType` TEXT NOT NULL, `first_currency_amount` TEXT NOT NULL, `first_currency_status` TEXT NOT NULL, `second_currency_address` TEXT NOT NULL, `second_currency_endColor` TEXT NOT NULL, `second_currency_iconUrl` TEXT NOT NULL, `second_currency_id` INTEGER NOT NULL, `second_currency_name` TEXT NOT NULL, `second_currency_shortName` TEXT NOT NULL, `second_currency_startColor` TEXT NOT NULL, `second_currency_blockchainType` TEXT NOT NULL, `second_currency_amount` TEXT NOT NULL, `second_currency_status` TEXT NOT NULL, PRIMARY KEY(`exchange_pair_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_pair_key` (`exchange_pair_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `after` INTEGER, `before` INTEGER, PRIMARY KEY(`exchange_pair_id`, `page`))");
        // Both tokens of an exchange are flattened into token_from_ and token_to_ columns that
        // copy the tokens table layout, including nullable balance columns; a change to tokens
        // usually needs a matching change to both column groups here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchanges` (`id` INTEGER NOT NULL, `exchange_pair_id` INTEGER NOT NULL, `token_first_id` INTEGER NOT NULL, `token_second_id` INTEGER NOT NULL, `sell_or_buy` INTEGER NOT NULL, `is_my` INTEGER NOT NULL, `amount_from` REAL NOT NULL, `amount_to` REAL NOT NULL, `created_at` INTEGER NOT NULL, `blockchain_type_from` TEXT NOT NULL, `blockchain_type_to` TEXT NOT NULL, `token_from_id` INTEGER NOT NULL, `token_from_wallet_id` INTEGER NOT NULL, `token_from_name` TEXT NOT NULL, `token_from_short_name` TEXT NOT NULL, `token_from_icon_url` TEXT NOT NULL, `token_from_balance` TEXT, `token_from_color_start` TEXT NOT NULL, `token_from_color_end` TEXT NOT NULL, `token_from_is_visible` INTEGER NOT NULL, `token_from_blockchain_type` TEXT NOT NULL, `token_from_amount` TEXT NOT NULL, `token_from_status` TEXT NOT NULL, `token_to_id` INTEGER NOT NULL, `token_to_wallet_id` INTEGER NOT NULL, `token_to_name` TEXT NOT NULL, `token_to_short_name` TEXT NOT NULL, `token_to_icon_url` TEXT NOT NULL, `token_to_balance` TEXT, `token_to_color_start` TEXT NOT NULL, `token_to_color_end` TEXT NOT NULL, `token_to_is_visible` INTEGER NOT NULL, `token_to_blockchain_type` TEXT NOT NULL, `token_to_amount` TEXT NOT NULL, `token_to_status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_keys` (`exchange_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `after` INTEGER, `before` INTEGER, PRIMARY KEY(`exchange_id`, `page`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fast_exchange_keys` (`exchange_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `after` INTEGER, `before` INTEGER, PRIMARY KEY(`exchange_id`, `page`))");
        // The key column order is currency_id, time, group_type, which differs from the
        // declaration order; validation records this through primary-key positions 1, 3 and 2 on
        // those columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate_graphic` (`currency_id` INTEGER NOT NULL, `group_type` TEXT NOT NULL, `percent` REAL NOT NULL, `amount` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`currency_id`, `time`, `group_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filtering_currencies` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table, holding the schema identity so later opens can detect a
        // schema change without a version change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under a single fixed row id; INSERT OR REPLACE overwrites the
        // previous value after a destructive recreate. RoomOpenHelper compares this stored value
        // with the hash passed to its constructor on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '962e98580179da7811deeebcf97dc58a')");
      }

      // Used for destructive migration; only the app tables are dropped here, while
      // room_master_table is rewritten by the next createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order matters little because no foreign keys are declared (every validation
        // foreign-key set is empty), and IF EXISTS tolerates a table that was never created.
        _db.execSQL("DROP TABLE IF EXISTS `tokens`");
        _db.execSQL("DROP TABLE IF EXISTS `wallets`");
        _db.execSQL("DROP TABLE IF EXISTS `transactions`");
        _db.execSQL("DROP TABLE IF EXISTS `transaction_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_pairs`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_pair_key`");
        _db.execSQL("DROP TABLE IF EXISTS `exchanges`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `fast_exchange_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_rate_graphic`");
        _db.execSQL("DROP TABLE IF EXISTS `filtering_currencies`");
        // Callbacks are notified only after every table is gone, so their onDestructiveMigration
        // sees an empty schema; a null list means no callbacks were registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, giving registered callbacks a chance to
      // seed data.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration and after schema validation has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the base class before anything else, so the invalidation
        // tracker and callbacks below work against this connection.
        mDatabase = _db;
        // Sets up the tracker's change-tracking on this connection before callbacks run, so writes
        // they make are seen by observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration steps.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers that keep FTS tables in sync so migrations can alter tables freely; the
        // table set in createInvalidationTracker has no shadow tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations; Room proceeds to validation.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's live schema, read from SQLite, with the expected layout, one table
      // at a time in creation order, and stops at the first mismatch; a failed result makes Room
      // reject the database instead of opening it with a wrong layout.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity equals the column count, here 12, so the map does not resize while
        // filling.
        final HashMap<String, TableInfo.Column> _columnsTokens = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, SQL type affinity, not-null flag, position in the primary key
        // (0 means not part of it) and default value. Here id is key position 1 and wallet_id
        // position 2, matching PRIMARY KEY(id, wallet_id) in createAllTables.
        _columnsTokens.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("short_name", new TableInfo.Column("short_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false only for balance, mirroring the missing NOT NULL in the
        // CREATE statement; if the two disagree validation fails on every open.
        _columnsTokens.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("color_start", new TableInfo.Column("color_start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("color_end", new TableInfo.Column("color_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("blockchain_type", new TableInfo.Column("blockchain_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must also have none; an index added
        // by hand in SQL would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokens = new TableInfo("tokens", _columnsTokens, _foreignKeysTokens, _indicesTokens);
        final TableInfo _existingTokens = TableInfo.read(_db, "tokens");
        // TableInfo equality covers name, columns with their types, nullability and key positions,
        // foreign keys, and indices.
        if (! _infoTokens.equals(_existingTokens)) {
          // The message names the table and the entity class bound to it, then prints the expected
          // and found structures, so a mismatch can be diagnosed column by column.
          return new RoomOpenHelper.ValidationResult(false, "tokens(io.fenlenix.neeowallet.model.database.entity.Token).\n"
                  + " Expected:\n" + _infoTokens + "\n"
                  + " Found:\n" + _existingTokens);
        }
        // Wallets use a single-column key: only id has a non-zero key position.
        final HashMap<String, TableInfo.Column> _columnsWallets = new HashMap<String, TableInfo.Column>(6);
        _columnsWallets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallets.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallets.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallets.put("is_exchanger", new TableInfo.Column("is_exchanger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallets.put("blockchain_type", new TableInfo.Column("blockchain_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallets.put("color_code", new TableInfo.Column("color_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallets = new TableInfo("wallets", _columnsWallets, _foreignKeysWallets, _indicesWallets);
        final TableInfo _existingWallets = TableInfo.read(_db, "wallets");
        if (! _infoWallets.equals(_existingWallets)) {
          return new RoomOpenHelper.ValidationResult(false, "wallets(io.fenlenix.neeowallet.model.database.entity.Wallet).\n"
                  + " Expected:\n" + _infoWallets + "\n"
                  + " Found:\n" + _existingWallets);
        }
        // Transactions are keyed by id alone; wallet_id and token_id are plain not-null columns
        // with key position 0, so the same transaction id cannot be stored for two wallets.
        final HashMap<String, TableInfo.Column> _columnsTransactions = new HashMap<String, TableInfo.Column>(10);
        _columnsTransactions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("from_address", new TableInfo.Column("from_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("to_address", new TableInfo.Column("to_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactions.put("token_id", new TableInfo.Column("token_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactions = new TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        final TableInfo _existingTransactions = TableInfo.read(_db, "transactions");
        if (! _infoTransactions.equals(_existingTransactions)) {
          return new RoomOpenHelper.ValidationResult(false, "transactions(io.fenlenix.neeowallet.model.database.entity.Transaction).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
        // Key positions 1, 2 and 3 on wallet_id, token_id and page match PRIMARY KEY(wallet_id,
        // token_id, page); after and before are the nullable columns.
        final HashMap<String, TableInfo.Column> _columnsTransactionKeys = new HashMap<String, TableInfo.Column>(5);
        _columnsTransactionKeys.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionKeys.put("token_id", new TableInfo.Column("token_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionKeys.put("page", new TableInfo.Column("page", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionKeys.put("after", new TableInfo.Column("after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionKeys.put("before", new TableInfo.Column("before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionKeys = new TableInfo("transaction_keys", _columnsTransactionKeys, _foreignKeysTransactionKeys, _indicesTransactionKeys);
        final TableInfo _existingTransactionKeys = TableInfo.read(_db, "transaction_keys");
        if (! _infoTransactionKeys.equals(_existingTransactionKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "transaction_keys(io.fenlenix.neeowallet.model.database.entity.TransactionKeys).\n"
                  + " Expected:\n" + _infoTransactionKeys + "\n"
                  + " Found:\n" + _existingTransactionKeys);
        }
        // 24 columns: four pair-level fields plus ten for each of the two flattened currencies.
        final HashMap<String, TableInfo.Column> _columnsExchangePairs = new HashMap<String, TableInfo.Column>(24);
        _columnsExchangePairs.put("deals", new TableInfo.Column("deals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // exchange_pair_id is the key even though deals is declared first; only the key position,
        // not declaration order, is compared.
        _columnsExchangePairs.put("exchange_pair_id", new TableInfo.Column("exchange_pair_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("volume", new TableInfo.Column("volume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_address", new TableInfo.Column("first_currency_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_endColor", new TableInfo.Column("first_currency_endColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_iconUrl", new TableInfo.Column("first_currency_iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_id", new TableInfo.Column("first_currency_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_name", new TableInfo.Column("first_currency_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_shortName", new TableInfo.Column("first_currency_shortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_startColor", new TableInfo.Column("first_currency_startColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_blockchainType", new TableInfo.Column("first_currency_blockchainType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_amount", new TableInfo.Column("first_currency_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("first_currency_status", new TableInfo.Column("first_currency_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_address", new TableInfo.Column("second_currency_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_endColor", new TableInfo.Column("second_currency_endColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_iconUrl", new TableInfo.Column("second_currency_iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_id", new TableInfo.Column("second_currency_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_name", new TableInfo.Column("second_currency_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_shortName", new TableInfo.Column("second_currency_shortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_startColor", new TableInfo.Column("second_currency_startColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_blockchainType", new TableInfo.Column("second_currency_blockchainType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_amount", new TableInfo.Column("second_currency_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairs.put("second_currency_status", new TableInfo.Column("second_currency_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangePairs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangePairs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangePairs = new TableInfo("exchange_pairs", _columnsExchangePairs, _foreignKeysExchangePairs, _indicesExchangePairs);
        final TableInfo _existingExchangePairs = TableInfo.read(_db, "exchange_pairs");
        if (! _infoExchangePairs.equals(_existingExchangePairs)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_pairs(io.fenlenix.neeowallet.model.database.entity.ExchangePair).\n"
                  + " Expected:\n" + _infoExchangePairs + "\n"
                  + " Found:\n" + _existingExchangePairs);
        }
        // Same after/before layout as transaction_keys, keyed by exchange_pair_id then page.
        final HashMap<String, TableInfo.Column> _columnsExchangePairKey = new HashMap<String, TableInfo.Column>(4);
        _columnsExchangePairKey.put("exchange_pair_id", new TableInfo.Column("exchange_pair_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairKey.put("page", new TableInfo.Column("page", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairKey.put("after", new TableInfo.Column("after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangePairKey.put("before", new TableInfo.Column("before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangePairKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangePairKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangePairKey = new TableInfo("exchange_pair_key", _columnsExchangePairKey, _foreignKeysExchangePairKey, _indicesExchangePairKey);
        final TableInfo _existingExchangePairKey = TableInfo.read(_db, "exchange_pair_key");
        if (! _infoExchangePairKey.equals(_existingExchangePairKey)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_pair_key(io.fenlenix.neeowallet.model.database.entity.ExchangePairKey).\n"
                  + " Expected:\n" + _infoExchangePairKey + "\n"
                  + " Found:\n" + _existingExchangePairKey);
        }
        // 35 columns: eleven exchange-level fields plus twelve for each flattened token.
        final HashMap<String, TableInfo.Column> _columnsExchanges = new HashMap<String, TableInfo.Column>(35);
        _columnsExchanges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("exchange_pair_id", new TableInfo.Column("exchange_pair_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_first_id", new TableInfo.Column("token_first_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_second_id", new TableInfo.Column("token_second_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("sell_or_buy", new TableInfo.Column("sell_or_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("is_my", new TableInfo.Column("is_my", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("amount_from", new TableInfo.Column("amount_from", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("amount_to", new TableInfo.Column("amount_to", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("blockchain_type_from", new TableInfo.Column("blockchain_type_from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("blockchain_type_to", new TableInfo.Column("blockchain_type_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_id", new TableInfo.Column("token_from_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_wallet_id", new TableInfo.Column("token_from_wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_name", new TableInfo.Column("token_from_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_short_name", new TableInfo.Column("token_from_short_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_icon_url", new TableInfo.Column("token_from_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable like balance in tokens; the flattened copy must keep the same nullability in
        // both the CREATE statement and here.
        _columnsExchanges.put("token_from_balance", new TableInfo.Column("token_from_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_color_start", new TableInfo.Column("token_from_color_start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_color_end", new TableInfo.Column("token_from_color_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_is_visible", new TableInfo.Column("token_from_is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_blockchain_type", new TableInfo.Column("token_from_blockchain_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_amount", new TableInfo.Column("token_from_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_from_status", new TableInfo.Column("token_from_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_id", new TableInfo.Column("token_to_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_wallet_id", new TableInfo.Column("token_to_wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_name", new TableInfo.Column("token_to_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_short_name", new TableInfo.Column("token_to_short_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_icon_url", new TableInfo.Column("token_to_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Matching nullable balance for the receiving token.
        _columnsExchanges.put("token_to_balance", new TableInfo.Column("token_to_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_color_start", new TableInfo.Column("token_to_color_start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_color_end", new TableInfo.Column("token_to_color_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_is_visible", new TableInfo.Column("token_to_is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_blockchain_type", new TableInfo.Column("token_to_blockchain_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_amount", new TableInfo.Column("token_to_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchanges.put("token_to_status", new TableInfo.Column("token_to_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchanges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchanges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchanges = new TableInfo("exchanges", _columnsExchanges, _foreignKeysExchanges, _indicesExchanges);
        final TableInfo _existingExchanges = TableInfo.read(_db, "exchanges");
        if (! _infoExchanges.equals(_existingExchanges)) {
          return new RoomOpenHelper.ValidationResult(false, "exchanges(io.fenlenix.neeowallet.model.database.entity.Exchange).\n"
                  + " Expected:\n" + _infoExchanges + "\n"
                  + " Found:\n" + _existingExchanges);
        }
        // exchange_keys and fast_exchange_keys share an identical layout but are separate tables,
        // each checked against its own entity.
        final HashMap<String, TableInfo.Column> _columnsExchangeKeys = new HashMap<String, TableInfo.Column>(4);
        _columnsExchangeKeys.put("exchange_id", new TableInfo.Column("exchange_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeKeys.put("page", new TableInfo.Column("page", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeKeys.put("after", new TableInfo.Column("after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeKeys.put("before", new TableInfo.Column("before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeKeys = new TableInfo("exchange_keys", _columnsExchangeKeys, _foreignKeysExchangeKeys, _indicesExchangeKeys);
        final TableInfo _existingExchangeKeys = TableInfo.read(_db, "exchange_keys");
        if (! _infoExchangeKeys.equals(_existingExchangeKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_keys(io.fenlenix.neeowallet.model.database.entity.ExchangeKey).\n"
                  + " Expected:\n" + _infoExchangeKeys + "\n"
                  + " Found:\n" + _existingExchangeKeys);
        }
        final HashMap<String, TableInfo.Column> _columnsFastExchangeKeys = new HashMap<String, TableInfo.Column>(4);
        _columnsFastExchangeKeys.put("exchange_id", new TableInfo.Column("exchange_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastExchangeKeys.put("page", new TableInfo.Column("page", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastExchangeKeys.put("after", new TableInfo.Column("after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFastExchangeKeys.put("before", new TableInfo.Column("before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFastExchangeKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFastExchangeKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFastExchangeKeys = new TableInfo("fast_exchange_keys", _columnsFastExchangeKeys, _foreignKeysFastExchangeKeys, _indicesFastExchangeKeys);
        final TableInfo _existingFastExchangeKeys = TableInfo.read(_db, "fast_exchange_keys");
        if (! _infoFastExchangeKeys.equals(_existingFastExchangeKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "fast_exchange_keys(io.fenlenix.neeowallet.model.database.entity.FastExchangeKey).\n"
                  + " Expected:\n" + _infoFastExchangeKeys + "\n"
                  + " Found:\n" + _existingFastExchangeKeys);
        }
        // Five columns with a three-part key.
        final HashMap<String, TableInfo.Column> _columnsExchangeRateGraphic = new HashMap<String, TableInfo.Column>(5);
        _columnsExchangeRateGraphic.put("currency_id", new TableInfo.Column("currency_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 3 even though group_type is declared second; for example, two rows with
        // currency_id 1 and time 100 are distinct only if their group_type values differ.
        _columnsExchangeRateGraphic.put("group_type", new TableInfo.Column("group_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRateGraphic.put("percent", new TableInfo.Column("percent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRateGraphic.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 2, placing time between currency_id and group_type in the key.
        _columnsExchangeRateGraphic.put("time", new TableInfo.Column("time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeRateGraphic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeRateGraphic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeRateGraphic = new TableInfo("exchange_rate_graphic", _columnsExchangeRateGraphic, _foreignKeysExchangeRateGraphic, _indicesExchangeRateGraphic);
        final TableInfo _existingExchangeRateGraphic = TableInfo.read(_db, "exchange_rate_graphic");
        if (! _infoExchangeRateGraphic.equals(_existingExchangeRateGraphic)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_rate_graphic(io.fenlenix.neeowallet.model.database.entity.ExchangeRateGraphicData).\n"
                  + " Expected:\n" + _infoExchangeRateGraphic + "\n"
                  + " Found:\n" + _existingExchangeRateGraphic);
        }
        // This entity lives outside the database entity package, as the error message below shows,
        // so changes to its fields must be mirrored here as well.
        final HashMap<String, TableInfo.Column> _columnsFilteringCurrencies = new HashMap<String, TableInfo.Column>(4);
        _columnsFilteringCurrencies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilteringCurrencies.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilteringCurrencies.put("short_name", new TableInfo.Column("short_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilteringCurrencies.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilteringCurrencies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilteringCurrencies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilteringCurrencies = new TableInfo("filtering_currencies", _columnsFilteringCurrencies, _foreignKeysFilteringCurrencies, _indicesFilteringCurrencies);
        final TableInfo _existingFilteringCurrencies = TableInfo.read(_db, "filtering_currencies");
        if (! _infoFilteringCurrencies.equals(_existingFilteringCurrencies)) {
          return new RoomOpenHelper.ValidationResult(false, "filtering_currencies(io.fenlenix.neeowallet.model.data.CurrencyEntity).\n"
                  + " Expected:\n" + _infoFilteringCurrencies + "\n"
                  + " Found:\n" + _existingFilteringCurrencies);
        }
        // Reached only when every table matched; the null message goes with a successful result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "962e98580179da7811deeebcf97dc58a", "32773cfe8b458829f121b2c6548a538f");
    // The open helper gets the context and file name from the Room configuration and the callback
    // above, which receives all lifecycle events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that watches these tables for writes and notifies observers such as live
  // queries.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or database views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be registered for table names listed here; a table added to
    // createAllTables but left out here would trigger no notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tokens","wallets","transactions","transaction_keys","exchange_pairs","exchange_pair_key","exchanges","exchange_keys","fast_exchange_keys","exchange_rate_graphic","filtering_currencies");
  }

  // Empties every table while keeping the schema, then reclaims file space.
  @Override
  public void clearAllTables() {
    // Fails on the main thread because the deletes and VACUUM below can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base class transaction keeps the deletes all-or-nothing and lets the invalidation
      // tracker report changes once it ends.
      super.beginTransaction();
      // Rows are deleted in the same order the tables were created; with no foreign keys declared,
      // order has no effect on success.
      _db.execSQL("DELETE FROM `tokens`");
      _db.execSQL("DELETE FROM `wallets`");
      _db.execSQL("DELETE FROM `transactions`");
      _db.execSQL("DELETE FROM `transaction_keys`");
      _db.execSQL("DELETE FROM `exchange_pairs`");
      _db.execSQL("DELETE FROM `exchange_pair_key`");
      _db.execSQL("DELETE FROM `exchanges`");
      _db.execSQL("DELETE FROM `exchange_keys`");
      _db.execSQL("DELETE FROM `fast_exchange_keys`");
      _db.execSQL("DELETE FROM `exchange_rate_graphic`");
      _db.execSQL("DELETE FROM `filtering_currencies`");
      // Marked successful only after every delete ran; an exception skips this, so endTransaction
      // rolls back and no table is partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure so the transaction is never left open on this connection.
      super.endTransaction();
      // Forces write-ahead log content back into the main file; the returned cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds an
      // outer transaction; in that case the file keeps its freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // at build time that every required converter was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WalletDao.class, WalletDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExchangeDao.class, ExchangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FastExchangeDao.class, FastExchangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GraphicDao.class, GraphicDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared; version changes rely on migrations given to the builder or on
  // destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list means Room adds no automatic steps for any version change.
    return Arrays.asList();
  }

  // Returns the single wallet DAO for this database, building it on first use.
  @Override
  public WalletDao walletDao() {
    // Fast path without locking once the instance exists; this is only correct because the field
    // is volatile.
    if (_walletDao != null) {
      return _walletDao;
    } else {
      // Locks on the database object itself, the same lock used by the other DAO getters, so two
      // threads racing here build at most one instance.
      synchronized(this) {
        // Second check inside the lock: a thread that waited may find the instance already built
        // by the thread ahead of it.
        if(_walletDao == null) {
          _walletDao = new WalletDao_Impl(this);
        }
        return _walletDao;
      }
    }
  }

  // Same lazy, double-checked pattern as walletDao, for the transaction DAO.
  @Override
  public TransactionDao transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDao_Impl(this);
        }
        return _transactionDao;
      }
    }
  }

  // Same lazy, double-checked pattern, for the exchange DAO.
  @Override
  public ExchangeDao exchangeDao() {
    if (_exchangeDao != null) {
      return _exchangeDao;
    } else {
      synchronized(this) {
        if(_exchangeDao == null) {
          _exchangeDao = new ExchangeDao_Impl(this);
        }
        return _exchangeDao;
      }
    }
  }

  // Same lazy, double-checked pattern, for the fast-exchange DAO.
  @Override
  public FastExchangeDao fastExchangeDao() {
    if (_fastExchangeDao != null) {
      return _fastExchangeDao;
    } else {
      synchronized(this) {
        if(_fastExchangeDao == null) {
          _fastExchangeDao = new FastExchangeDao_Impl(this);
        }
        return _fastExchangeDao;
      }
    }
  }

  // Same lazy, double-checked pattern, for the graphic DAO; all five DAOs share this object as
  // their lock.
  @Override
  public GraphicDao graphicDao() {
    if (_graphicDao != null) {
      return _graphicDao;
    } else {
      synchronized(this) {
        if(_graphicDao == null) {
          _graphicDao = new GraphicDao_Impl(this);
        }
        return _graphicDao;
      }
    }
  }
}
