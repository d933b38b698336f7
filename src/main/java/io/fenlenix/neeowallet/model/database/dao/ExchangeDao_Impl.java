/*
 * Reads and writes the local copies of exchange pairs, exchanges, their paging keys and the
 * filtering currencies, all through a single RoomDatabase. Inserts go through adapters that run
 * INSERT OR REPLACE, so a row that conflicts with an existing key is replaced. Deletes use shared
 * prepared statements that are acquired, bound, run inside a transaction and released. The plain
 * delete methods block the calling thread, while the insert, clear and single-result reads are
 * suspend functions run through CoroutinesRoom. List reads return LimitOffsetPagingSource objects
 * tied to one table, and shared helpers flatten embedded tokens and currencies into prefixed
 * columns and read them back.
 */
package io.fenlenix.neeowallet.model.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.fenlenix.neeowallet.model.data.CurrencyEntity;
import io.fenlenix.neeowallet.model.data.ExchangeRange;
import io.fenlenix.neeowallet.model.database.entity.Currency;
import io.fenlenix.neeowallet.model.database.entity.Exchange;
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey;
import io.fenlenix.neeowallet.model.database.entity.ExchangePair;
import io.fenlenix.neeowallet.model.database.entity.ExchangePairKey;
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate;
import io.fenlenix.neeowallet.model.database.entity.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for exchange pairs, exchanges, their paging keys and the filtering currencies. The tables
 * are exchange_pairs, exchange_pair_key, exchanges, exchange_keys and filtering_currencies. An
 * exchange's page is the page of its row in exchange_keys, and its preference type is kept in
 * sell_or_buy: 1 for PreferenceType.SELL, whose param is "buy", 0 otherwise. Order arguments are
 * "asc" or "desc"; any other value, null included, leaves that sort key unused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExchangeDao_Impl implements ExchangeDao {
  // Every statement, query and transaction in this class runs against this one database.
  private final RoomDatabase __db;

  // Each insertion adapter holds one INSERT OR REPLACE statement and binds the entities of a list
  // to it one at a time.
  private final EntityInsertionAdapter<CurrencyEntity> __insertionAdapterOfCurrencyEntity;

  private final EntityInsertionAdapter<Exchange> __insertionAdapterOfExchange;

  private final EntityInsertionAdapter<ExchangeKey> __insertionAdapterOfExchangeKey;

  private final EntityInsertionAdapter<ExchangePair> __insertionAdapterOfExchangePair;

  private final EntityInsertionAdapter<ExchangePairKey> __insertionAdapterOfExchangePairKey;
  // Each shared statement is compiled once and reused. acquire hands out the cached statement and
  // release returns it, so every acquire below is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExchangePairs;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExchanges;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExchangesByPairIdAndPage;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteExchangePairs;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangePairsByIds;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByCurrencyIds;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredFrom;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredTo;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredBoth;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByPagePairIdAndType;
  private final SharedSQLiteStatement __preparedStmtOfClearFilterCurrencies;
  private final SharedSQLiteStatement __preparedStmtOfClearExchangePairKeys;
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangePairsByOneId;
  // Builds every adapter and shared statement up front. createQuery only supplies the SQL text;
  // the statement is compiled when it is first acquired or used.
  public ExchangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Stores rank so getFilterCurrencies can sort by it. Because of INSERT OR REPLACE, inserting a
    // currency whose row already exists replaces that row instead of failing.
    this.__insertionAdapterOfCurrencyEntity = new EntityInsertionAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `filtering_currencies` (`id`,`name`,`short_name`,`rank`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
        // Bind indexes start at 1 and follow the column list in createQuery. Nullable strings bind
        // NULL explicitly because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        stmt.bindLong(4, value.getRank());
      }
    };
    // The 35 columns hold the two embedded tokens flattened, 12 to 23 for the from-token and 24
    // to 35 for the to-token, in the same layout as FastExchangeDao writes.
    this.__insertionAdapterOfExchange = new EntityInsertionAdapter<Exchange>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exchanges` (`id`,`exchange_pair_id`,`token_first_id`,`token_second_id`,`sell_or_buy`,`is_my`,`amount_from`,`amount_to`,`created_at`,`blockchain_type_from`,`blockchain_type_to`,`token_from_id`,`token_from_wallet_id`,`token_from_name`,`token_from_short_name`,`token_from_icon_url`,`token_from_balance`,`token_from_color_start`,`token_from_color_end`,`token_from_is_visible`,`token_from_blockchain_type`,`token_from_amount`,`token_from_status`,`token_to_id`,`token_to_wallet_id`,`token_to_name`,`token_to_short_name`,`token_to_icon_url`,`token_to_balance`,`token_to_color_start`,`token_to_color_end`,`token_to_is_visible`,`token_to_blockchain_type`,`token_to_amount`,`token_to_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exchange value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExchangePairId());
        stmt.bindLong(3, value.getTokenFirstId());
        stmt.bindLong(4, value.getTokenSecondId());
        // Booleans are stored as 1 or 0. The value stored in sell_or_buy is what the (? = 'buy')
        // filters and getExchangeRanges compare against.
        final int _tmp;
        _tmp = value.getSellOrBuy() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMy() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Amounts bind as doubles. __entityCursorConverter_Exchange reads them back with getFloat.
        stmt.bindDouble(7, value.getAmountFrom());
        stmt.bindDouble(8, value.getAmountTo());
        stmt.bindLong(9, value.getCreatedAt());
        if (value.getBlockchainTypeFrom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBlockchainTypeFrom());
        }
        if (value.getBlockchainTypeTo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBlockchainTypeTo());
        }
        __bindToken(stmt, 12, value.getTokenFrom());
        __bindToken(stmt, 24, value.getTokenTo());
      }
    };
    // after and before are nullable. A null binds NULL, and getExchangeKeys turns NULL back into
    // null rather than 0.
    this.__insertionAdapterOfExchangeKey = new EntityInsertionAdapter<ExchangeKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exchange_keys` (`exchange_id`,`page`,`after`,`before`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangeKey value) {
        stmt.bindLong(1, value.getExchangeId());
        stmt.bindLong(2, value.getPage());
        if (value.getAfter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAfter());
        }
        if (value.getBefore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBefore());
        }
      }
    };
    // The two embedded currencies are flattened with the first_currency_ and second_currency_
    // prefixes; the exchange rate of each fills its _amount and _status columns.
    this.__insertionAdapterOfExchangePair = new EntityInsertionAdapter<ExchangePair>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exchange_pairs` (`deals`,`exchange_pair_id`,`is_favorite`,`volume`,`first_currency_address`,`first_currency_endColor`,`first_currency_iconUrl`,`first_currency_id`,`first_currency_name`,`first_currency_shortName`,`first_currency_startColor`,`first_currency_blockchainType`,`first_currency_amount`,`first_currency_status`,`second_currency_address`,`second_currency_endColor`,`second_currency_iconUrl`,`second_currency_id`,`second_currency_name`,`second_currency_shortName`,`second_currency_startColor`,`second_currency_blockchainType`,`second_currency_amount`,`second_currency_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangePair value) {
        stmt.bindLong(1, value.getDeals());
        stmt.bindLong(2, value.getExchangePairId());
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Volume is the column that every pair query sorts by.
        stmt.bindDouble(4, value.getVolume());
        // The four leading columns take indexes 1 to 4. The first currency fills 5 to 14 and the
        // second 15 to 24, ten each, which accounts for all 24 placeholders.
        __bindCurrency(stmt, 5, value.getFirstCurrency());
        __bindCurrency(stmt, 15, value.getSecondCurrency());
      }
    };
    // Same shape as the exchange key adapter, but keyed by exchange_pair_id and written to
    // exchange_pair_key.
    this.__insertionAdapterOfExchangePairKey = new EntityInsertionAdapter<ExchangePairKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exchange_pair_key` (`exchange_pair_id`,`page`,`after`,`before`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExchangePairKey value) {
        stmt.bindLong(1, value.getExchangePairId());
        stmt.bindLong(2, value.getPage());
        if (value.getAfter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAfter());
        }
        if (value.getBefore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBefore());
        }
      }
    };
    // Removes every pair, favorites included. deleteFavoriteExchangePairs and
    // deleteExchangePairsByOneId act on narrower sets.
    this.__preparedStmtOfDeleteAllExchangePairs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchange_pairs";
        return _query;
      }
    };
    // Removes either the user's own exchanges (isMy bound as 1) or all the others (bound as 0),
    // never both in one call.
    this.__preparedStmtOfDeleteAllExchanges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE is_my = ?";
        return _query;
      }
    };
    // Exchanges are matched through the subquery on exchange_keys, so an exchange that has no key
    // row is never removed by a page-based delete.
    this.__preparedStmtOfDeleteAllExchangesByPairIdAndPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE exchange_pair_id = ? AND id IN (SELECT exchange_id FROM exchange_keys WHERE page = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavoriteExchangePairs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchange_pairs WHERE is_favorite = 1";
        return _query;
      }
    };
    // A pair is removed when either of its currency slots holds either id. For example, with ids 3
    // and 7, pairs (3,9), (9,7) and (7,3) all go, not just the pair made of 3 and 7.
    this.__preparedStmtOfDeleteExchangePairsByIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchange_pairs WHERE first_currency_id = ? OR first_currency_id = ? OR second_currency_id = ? OR second_currency_id = ?";
        return _query;
      }
    };
    // Matches the exact pair in both directions. Ids 1 and 2 remove exchanges from 1 to 2 and from
    // 2 to 1 that have the given is_my, and nothing else that merely involves 1 or 2.
    this.__preparedStmtOfDeleteExchangesByCurrencyIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE ((token_from_id = ? AND token_to_id = ?) OR (token_from_id = ? AND token_to_id = ?)) AND is_my = ?";
        return _query;
      }
    };
    // Both bounds are inclusive. An amount_from equal to either bound is deleted.
    this.__preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredFrom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE exchange_pair_id = ? AND id IN (SELECT exchange_id FROM exchange_keys WHERE page = ?) AND sell_or_buy = (? = 'buy') AND amount_from >= ? AND amount_from <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredTo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE exchange_pair_id = ? AND id IN (SELECT exchange_id FROM exchange_keys WHERE page = ?) AND sell_or_buy = (? = 'buy') AND amount_to >= ? AND amount_to <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredBoth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE exchange_pair_id = ? AND id IN (SELECT exchange_id FROM exchange_keys WHERE page = ?) AND sell_or_buy = (? = 'buy') AND amount_from >= ? AND amount_from <= ? AND amount_to >= ? AND amount_to <= ?";
        return _query;
      }
    };
    // The same page and type match as the filtered deletes, but with no amount range.
    this.__preparedStmtOfDeleteExchangesByPagePairIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchanges WHERE exchange_pair_id = ? AND id IN (SELECT exchange_id FROM exchange_keys WHERE page = ?) AND sell_or_buy = (? = 'buy')";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilterCurrencies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filtering_currencies";
        return _query;
      }
    };
    this.__preparedStmtOfClearExchangePairKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchange_pair_key";
        return _query;
      }
    };
    // Unlike deleteExchangePairsByIds, favorites are kept here because of the is_favorite = 0
    // condition.
    this.__preparedStmtOfDeleteExchangePairsByOneId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchange_pairs WHERE (first_currency_id = ? OR second_currency_id = ?) AND is_favorite = 0";
        return _query;
      }
    };
  }

  // Blocks the calling thread. assertNotSuspendingTransaction throws when called from within a
  // suspending transaction's context. The finally block always ends the transaction and releases
  // the statement; if the delete throws, setTransactionSuccessful is skipped and the delete is
  // rolled back.
  @Override
  public void deleteAllExchangePairs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExchangePairs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExchangePairs.release(_stmt);
    }
  }

  // isMy picks which half of the table is cleared, and the other half is left untouched.
  @Override
  public void deleteAllExchanges(final boolean isMy) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExchanges.acquire();
    _stmt.bindLong(1, isMy ? 1 : 0);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExchanges.release(_stmt);
    }
  }

  @Override
  public void deleteAllExchangesByPairIdAndPage(final int exchangePairId, final int page) {
    // The page of an exchange is the page its row in exchange_keys was stored with.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExchangesByPairIdAndPage.acquire();
    _stmt.bindLong(1, exchangePairId);
    _stmt.bindLong(2, page);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExchangesByPairIdAndPage.release(_stmt);
    }
  }

  // Drops only the pairs flagged as favorite. Their keys in exchange_pair_key are left in place.
  @Override
  public void deleteFavoriteExchangePairs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteExchangePairs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteExchangePairs.release(_stmt);
    }
  }

  @Override
  public void deleteExchangePairsByIds(final Integer firstCurrencyId, final Integer secondCurrencyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangePairsByIds.acquire();
    if (firstCurrencyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, firstCurrencyId);
    }
    if (secondCurrencyId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, secondCurrencyId);
    }
    if (firstCurrencyId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, firstCurrencyId);
    }
    if (secondCurrencyId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindLong(4, secondCurrencyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangePairsByIds.release(_stmt);
    }
  }

  @Override
  public void deleteExchangesByCurrencyIds(final Integer firstCurrencyId, final Integer secondCurrencyId, final boolean isMy) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByCurrencyIds.acquire();
    if (firstCurrencyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, firstCurrencyId);
    }
    if (secondCurrencyId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, secondCurrencyId);
    }
    if (secondCurrencyId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, secondCurrencyId);
    }
    if (firstCurrencyId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindLong(4, firstCurrencyId);
    }
    _stmt.bindLong(5, isMy ? 1 : 0);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangesByCurrencyIds.release(_stmt);
    }
  }

  @Override
  public void deleteExchangesByPagePairIdAndTypeFilteredFrom(final int exchangePairId, final int pageNumber, final String preferenceType, final Float amountFromGe, final Float amountFromLe) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredFrom.acquire();
    _stmt.bindLong(1, exchangePairId);
    _stmt.bindLong(2, pageNumber);
    if (preferenceType == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, preferenceType);
    }
    if (amountFromGe == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindDouble(4, amountFromGe);
    }
    if (amountFromLe == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindDouble(5, amountFromLe);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredFrom.release(_stmt);
    }
  }

  @Override
  public void deleteExchangesByPagePairIdAndTypeFilteredTo(final int exchangePairId, final int pageNumber, final String preferenceType, final Float amountToGe, final Float amountToLe) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredTo.acquire();
    _stmt.bindLong(1, exchangePairId);
    _stmt.bindLong(2, pageNumber);
    if (preferenceType == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, preferenceType);
    }
    if (amountToGe == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindDouble(4, amountToGe);
    }
    if (amountToLe == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindDouble(5, amountToLe);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredTo.release(_stmt);
    }
  }

  @Override
  public void deleteExchangesByPagePairIdAndTypeFilteredBoth(final int exchangePairId, final int pageNumber, final String preferenceType, final Float amountFromGe, final Float amountFromLe, final Float amountToGe, final Float amountToLe) {
    // A null bound makes its comparison fail, so no row is deleted.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredBoth.acquire();
    _stmt.bindLong(1, exchangePairId);
    _stmt.bindLong(2, pageNumber);
    if (preferenceType == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, preferenceType);
    }
    if (amountFromGe == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindDouble(4, amountFromGe);
    }
    if (amountFromLe == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindDouble(5, amountFromLe);
    }
    if (amountToGe == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindDouble(6, amountToGe);
    }
    if (amountToLe == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindDouble(7, amountToLe);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangesByPagePairIdAndTypeFilteredBoth.release(_stmt);
    }
  }

  @Override
  public void deleteExchangesByPagePairIdAndType(final int exchangePairId, final int pageNumber, final String preferenceType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByPagePairIdAndType.acquire();
    _stmt.bindLong(1, exchangePairId);
    _stmt.bindLong(2, pageNumber);
    if (preferenceType == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, preferenceType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangesByPagePairIdAndType.release(_stmt);
    }
  }

  @Override
  public void deleteExchangePairsByOneId(final String currencyId) {
    // The id comes as text; compared with the integer columns it is read as a number.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangePairsByOneId.acquire();
    if (currencyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, currencyId);
    }
    if (currencyId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, currencyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangePairsByOneId.release(_stmt);
    }
  }

  @Override
  public Object clearFilterCurrencies(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilterCurrencies.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFilterCurrencies.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearExchangePairKeys(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearExchangePairKeys.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearExchangePairKeys.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertFilterCurrencies(final List<CurrencyEntity> currencies,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCurrencyEntity.insert(currencies);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertExchanges(final List<Exchange> exchanges,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExchange.insert(exchanges);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertExchangeKeys(final List<ExchangeKey> exchangeKeys,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExchangeKey.insert(exchangeKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertExchangePair(final List<ExchangePair> exchangePairs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExchangePair.insert(exchangePairs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertExchangePairKeys(final List<ExchangePairKey> keys,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExchangePairKey.insert(keys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFilterCurrencies(final List<CurrencyEntity> currencies,
      final Continuation<? super Unit> continuation) {
    // The interface's body runs as written: the clear and the insert are two separate calls.
    return ExchangeDao.DefaultImpls.updateFilterCurrencies(ExchangeDao_Impl.this, currencies, continuation);
  }

  @Override
  public PagingSource<Integer, ExchangePair> getAllExchangePairs(final String order) {
    // The order argument sorts by volume.
    final String _sql = "SELECT * FROM exchange_pairs ORDER BY CASE WHEN ? = 'asc' THEN volume END ASC, CASE WHEN ? = 'desc' THEN volume END DESC";
    // With 'asc' the first CASE yields volume and the second yields NULL, so rows sort by volume
    // ascending; 'desc' does the reverse. The same string is bound to both placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (order == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, order);
    }
    if (order == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, order);
    }
    // The paging source runs the query page by page with LIMIT and OFFSET and is invalidated when
    // exchange_pairs changes. convertRows maps each page's cursor to entities.
    return new LimitOffsetPagingSource<ExchangePair>(_statement, __db, "exchange_pairs") {
      @Override
      protected List<ExchangePair> convertRows(Cursor _cursor) {
        final List<ExchangePair> _result = new ArrayList<ExchangePair>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_ExchangePair(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, ExchangePair> getExchangePairsByIds(final Integer firstCurrencyId, final Integer secondCurrencyId, final String order) {
    final String _sql = "SELECT * FROM exchange_pairs WHERE first_currency_id = ? OR first_currency_id = ? OR second_currency_id = ? OR second_currency_id = ? ORDER BY CASE WHEN ? = 'asc' THEN volume END ASC, CASE WHEN ? = 'desc' THEN volume END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    if (firstCurrencyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, firstCurrencyId);
    }
    if (secondCurrencyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, secondCurrencyId);
    }
    if (firstCurrencyId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, firstCurrencyId);
    }
    if (secondCurrencyId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, secondCurrencyId);
    }
    if (order == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, order);
    }
    if (order == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, order);
    }
    return new LimitOffsetPagingSource<ExchangePair>(_statement, __db, "exchange_pairs") {
      @Override
      protected List<ExchangePair> convertRows(Cursor _cursor) {
        final List<ExchangePair> _result = new ArrayList<ExchangePair>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_ExchangePair(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getAllExchanges(final boolean isMy) {
    final String _sql = "SELECT * from exchanges WHERE is_my = ? ORDER BY amount_from DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, isMy ? 1 : 0);
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getExchangeByPairIdAndType(final int exchangePairId, final String preferenceType) {
    final String _sql = "SELECT * from exchanges WHERE exchange_pair_id = ? AND sell_or_buy = (? = 'buy')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, exchangePairId);
    if (preferenceType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, preferenceType);
    }
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getAllExchangesByPairId(final int exchangePairId, final String amountFromOrder, final String amountToOrder) {
    final String _sql = "SELECT * FROM exchanges WHERE exchange_pair_id = ? ORDER BY CASE WHEN ? = 'asc' THEN amount_from END ASC, CASE WHEN ? = 'desc' THEN amount_from END DESC, CASE WHEN ? = 'asc' THEN amount_to END ASC, CASE WHEN ? = 'desc' THEN amount_to END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, exchangePairId);
    if (amountFromOrder == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, amountFromOrder);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, amountFromOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, amountToOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, amountToOrder);
    }
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getExchangesByPairIdAndTypeSorted(final int exchangePairId, final String preferenceType, final String amountFromOrder, final String amountToOrder) {
    final String _sql = "SELECT * FROM exchanges WHERE exchange_pair_id = ? AND sell_or_buy = (? = 'buy') ORDER BY CASE WHEN ? = 'asc' THEN amount_from END ASC, CASE WHEN ? = 'desc' THEN amount_from END DESC, CASE WHEN ? = 'asc' THEN amount_to END ASC, CASE WHEN ? = 'desc' THEN amount_to END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    _statement.bindLong(1, exchangePairId);
    if (preferenceType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, preferenceType);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, amountFromOrder);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, amountFromOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, amountToOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, amountToOrder);
    }
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getExchangesByPairIdAndTypeFilteredFrom(final int exchangePairId, final String preferenceType, final String amountFromOrder, final String amountToOrder, final Float amountFromGe, final Float amountFromLe) {
    // Both bounds are needed: a null bound makes its comparison fail and no row matches.
    final String _sql = "SELECT * FROM exchanges WHERE exchange_pair_id = ? AND sell_or_buy = (? = 'buy') AND amount_from >= ? AND amount_from <= ? ORDER BY CASE WHEN ? = 'asc' THEN amount_from END ASC, CASE WHEN ? = 'desc' THEN amount_from END DESC, CASE WHEN ? = 'asc' THEN amount_to END ASC, CASE WHEN ? = 'desc' THEN amount_to END DESC";
    // Placeholders run in the order they appear in the SQL: the WHERE values at 1 to 4, then each
    // order string twice at 5 to 8.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    _statement.bindLong(1, exchangePairId);
    if (preferenceType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, preferenceType);
    }
    if (amountFromGe == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindDouble(3, amountFromGe);
    }
    if (amountFromLe == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindDouble(4, amountFromLe);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, amountFromOrder);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, amountFromOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, amountToOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, amountToOrder);
    }
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getExchangesByPairIdAndTypeFilteredTo(final int exchangePairId, final String preferenceType, final String amountFromOrder, final String amountToOrder, final Float amountToGe, final Float amountToLe) {
    final String _sql = "SELECT * FROM exchanges WHERE exchange_pair_id = ? AND sell_or_buy = (? = 'buy') AND amount_to >= ? AND amount_to <= ? ORDER BY CASE WHEN ? = 'asc' THEN amount_from END ASC, CASE WHEN ? = 'desc' THEN amount_from END DESC, CASE WHEN ? = 'asc' THEN amount_to END ASC, CASE WHEN ? = 'desc' THEN amount_to END DESC";
    // The range applies to amount_to, while sorting still uses both amount keys in the same
    // priority.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    _statement.bindLong(1, exchangePairId);
    if (preferenceType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, preferenceType);
    }
    if (amountToGe == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindDouble(3, amountToGe);
    }
    if (amountToLe == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindDouble(4, amountToLe);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, amountFromOrder);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, amountFromOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, amountToOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, amountToOrder);
    }
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getExchangesByPairIdAndTypeFilteredBoth(final int exchangePairId, final String preferenceType, final String amountFromOrder, final String amountToOrder, final Float amountFromGe, final Float amountFromLe, final Float amountToGe, final Float amountToLe) {
    final String _sql = "SELECT * FROM exchanges WHERE exchange_pair_id = ? AND sell_or_buy = (? = 'buy') AND amount_from >= ? AND amount_from <= ? AND amount_to >= ? AND amount_to <= ? ORDER BY CASE WHEN ? = 'asc' THEN amount_from END ASC, CASE WHEN ? = 'desc' THEN amount_from END DESC, CASE WHEN ? = 'asc' THEN amount_to END ASC, CASE WHEN ? = 'desc' THEN amount_to END DESC";
    // Ten placeholders: the pair, the type, four inclusive bounds, then the two order strings
    // twice each. A row must fall inside both ranges to be returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    _statement.bindLong(1, exchangePairId);
    if (preferenceType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, preferenceType);
    }
    if (amountFromGe == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindDouble(3, amountFromGe);
    }
    if (amountFromLe == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindDouble(4, amountFromLe);
    }
    if (amountToGe == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindDouble(5, amountToGe);
    }
    if (amountToLe == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindDouble(6, amountToLe);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, amountFromOrder);
    }
    if (amountFromOrder == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, amountFromOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(9);
    } else {
      _statement.bindString(9, amountToOrder);
    }
    if (amountToOrder == null) {
      _statement.bindNull(10);
    } else {
      _statement.bindString(10, amountToOrder);
    }
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Exchange> getExchangesByCurrencyIds(final Integer firstCurrencyId, final Integer secondCurrencyId, final boolean isMy) {
    // Both directions of the pair are returned.
    final String _sql = "SELECT * FROM exchanges WHERE ((token_from_id = ? AND token_to_id = ?) OR (token_from_id = ? AND token_to_id = ?)) AND is_my = ?";
    // A null id binds NULL, so neither direction matches and the source yields no rows. is_my is
    // bound as 1 or 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (firstCurrencyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, firstCurrencyId);
    }
    if (secondCurrencyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, secondCurrencyId);
    }
    if (secondCurrencyId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, secondCurrencyId);
    }
    if (firstCurrencyId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, firstCurrencyId);
    }
    _statement.bindLong(5, isMy ? 1 : 0);
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Exchange(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, ExchangePair> getExchangePairsByOneId(final String currencyId, final String order) {
    final String _sql = "SELECT * FROM exchange_pairs WHERE (first_currency_id = ? OR second_currency_id = ?) ORDER BY CASE WHEN ? = 'asc' THEN volume END ASC, CASE WHEN ? = 'desc' THEN volume END DESC";
    // The currency id is bound as text, as in deleteExchangePairsByOneId. Unlike that delete,
    // favorites are included here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (currencyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currencyId);
    }
    if (currencyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currencyId);
    }
    if (order == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, order);
    }
    if (order == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, order);
    }
    return new LimitOffsetPagingSource<ExchangePair>(_statement, __db, "exchange_pairs") {
      @Override
      protected List<ExchangePair> convertRows(Cursor _cursor) {
        final List<ExchangePair> _result = new ArrayList<ExchangePair>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_ExchangePair(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, ExchangePair> getFavoriteExchangePairs(final String order) {
    final String _sql = "SELECT * FROM exchange_pairs WHERE is_favorite = 1 ORDER BY CASE WHEN ? = 'asc' THEN volume END ASC, CASE WHEN ? = 'desc' THEN volume END DESC";
    // Only pairs with is_favorite = 1 are returned, sorted by volume under the same asc/desc rule
    // as the other pair queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (order == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, order);
    }
    if (order == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, order);
    }
    return new LimitOffsetPagingSource<ExchangePair>(_statement, __db, "exchange_pairs") {
      @Override
      protected List<ExchangePair> convertRows(Cursor _cursor) {
        final List<ExchangePair> _result = new ArrayList<ExchangePair>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_ExchangePair(_cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public Object getExchangeRanges(final int exchangePairId, final boolean sellOrBuy,
      final Continuation<? super ExchangeRange> continuation) {
    // An aggregate always gives one row; with no matching exchanges its NULLs read as 0.
    final String _sql = "SELECT MIN(amount_from) as amountFromMin, MAX(amount_from) as amountFromMax, MIN(amount_to) as amountToMin, MAX(amount_to) as amountToMax FROM exchanges WHERE exchange_pair_id = ? AND sell_or_buy = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, exchangePairId);
    // Unlike the paged queries, the type arrives as a boolean and is bound as 1 or 0 directly,
    // with no comparison against 'buy'.
    _statement.bindLong(2, sellOrBuy ? 1 : 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction with a cancellation signal, so cancelling the coroutine can abort
    // the query. The cursor is closed and the statement released in finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExchangeRange>() {
      @Override
      public ExchangeRange call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ExchangeRange _result;
          if(_cursor.moveToFirst()) {
            // Reads by position 0 to 3, following the order of the SELECT list: from minimum, from
            // maximum, to minimum, to maximum.
            _result = new ExchangeRange(_cursor.getFloat(0), _cursor.getFloat(1), _cursor.getFloat(2), _cursor.getFloat(3));
          } else {
            _result = new ExchangeRange(0f, 0f, 0f, 0f);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFilterCurrencies(final Continuation<? super List<CurrencyEntity>> continuation) {
    // Rank keeps the order the server listed the currencies in.
    final String _sql = "SELECT * FROM filtering_currencies ORDER BY rank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CurrencyEntity>>() {
      @Override
      public List<CurrencyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name once, before the loop. getColumnIndexOrThrow throws
          // if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
            // The name and short name keep NULL as null, while id and rank are read as plain ints.
            _result.add(new CurrencyEntity(_cursor.getInt(_cursorIndexOfId), _tmpName, _tmpShortName, _cursor.getInt(_cursorIndexOfRank)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getExchangeKeys(final int exchangeId,
      final Continuation<? super List<ExchangeKey>> continuation) {
    // Highest page first, so the first element holds the keys of the last page stored for it.
    final String _sql = "SELECT * FROM exchange_keys WHERE exchange_id = ? ORDER BY page DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // When the exchange has no keys, the result is an empty list.
    _statement.bindLong(1, exchangeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExchangeKey>>() {
      @Override
      public List<ExchangeKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "after");
          final int _cursorIndexOfBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "before");
          final List<ExchangeKey> _result = new ArrayList<ExchangeKey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _tmpAfter;
            if (_cursor.isNull(_cursorIndexOfAfter)) {
              _tmpAfter = null;
            } else {
              _tmpAfter = _cursor.getInt(_cursorIndexOfAfter);
            }
            final Integer _tmpBefore;
            if (_cursor.isNull(_cursorIndexOfBefore)) {
              _tmpBefore = null;
            } else {
              _tmpBefore = _cursor.getInt(_cursorIndexOfBefore);
            }
            // The page and the id are read as plain ints, and only after and before keep NULL as
            // null.
            _result.add(new ExchangeKey(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfPage), _tmpAfter, _tmpBefore));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getExchangePairKeys(final int exchangePairId,
      final Continuation<? super List<ExchangePairKey>> continuation) {
    // Highest page first, so the first element holds the keys of the last page stored for it.
    final String _sql = "SELECT * FROM exchange_pair_key WHERE exchange_pair_id = ? ORDER BY page DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // When the pair has no keys, the result is an empty list.
    _statement.bindLong(1, exchangePairId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExchangePairKey>>() {
      @Override
      public List<ExchangePairKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_pair_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "after");
          final int _cursorIndexOfBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "before");
          final List<ExchangePairKey> _result = new ArrayList<ExchangePairKey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _tmpAfter;
            if (_cursor.isNull(_cursorIndexOfAfter)) {
              _tmpAfter = null;
            } else {
              _tmpAfter = _cursor.getInt(_cursorIndexOfAfter);
            }
            final Integer _tmpBefore;
            if (_cursor.isNull(_cursorIndexOfBefore)) {
              _tmpBefore = null;
            } else {
              _tmpBefore = _cursor.getInt(_cursorIndexOfBefore);
            }
            _result.add(new ExchangePairKey(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfPage), _tmpAfter, _tmpBefore));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Binds the twelve columns of an embedded token starting at the given index; a null token binds
  // NULL to all of them.
  private static void __bindToken(SupportSQLiteStatement stmt, int index, Token value) {
    if (value == null) {
      for (int _i = 0; _i < 12; _i++) {
        stmt.bindNull(index + _i);
      }
      return;
    }
    // The offsets follow the token column order of the exchanges insert: id, wallet_id, then the
    // strings, is_visible at offset 8, blockchain_type, and finally the rate's amount and status
    // at 10 and 11.
    stmt.bindLong(index, value.getId());
    stmt.bindLong(index + 1, value.getWalletId());
    __bindString(stmt, index + 2, value.getName());
    __bindString(stmt, index + 3, value.getShortName());
    __bindString(stmt, index + 4, value.getIconUrl());
    __bindString(stmt, index + 5, value.getBalance());
    __bindString(stmt, index + 6, value.getColorStart());
    __bindString(stmt, index + 7, value.getColorEnd());
    stmt.bindLong(index + 8, value.isVisible() ? 1 : 0);
    __bindString(stmt, index + 9, value.getBlockchainType());
    final ExchangeRate _tmpExchangeRate = value.getExchangeRate();
    // A null exchange rate binds NULL to both its amount and status columns.
    __bindString(stmt, index + 10, _tmpExchangeRate == null ? null : _tmpExchangeRate.getAmount());
    __bindString(stmt, index + 11, _tmpExchangeRate == null ? null : _tmpExchangeRate.getStatus());
  }

  // Binds the ten columns of an embedded currency starting at the given index, in the column
  // order of exchange_pairs.
  private static void __bindCurrency(SupportSQLiteStatement stmt, int index, Currency value) {
    if (value == null) {
      for (int _i = 0; _i < 10; _i++) {
        stmt.bindNull(index + _i);
      }
      return;
    }
    __bindString(stmt, index, value.getAddress());
    __bindString(stmt, index + 1, value.getEndColor());
    __bindString(stmt, index + 2, value.getIconUrl());
    // id is the only non-string currency column, at offset 3. Every other column goes through
    // __bindString.
    stmt.bindLong(index + 3, value.getId());
    __bindString(stmt, index + 4, value.getName());
    __bindString(stmt, index + 5, value.getShortName());
    __bindString(stmt, index + 6, value.getStartColor());
    __bindString(stmt, index + 7, value.getBlockchainType());
    final ExchangeRate _tmpExchangeRate = value.getExchangeRate();
    __bindString(stmt, index + 8, _tmpExchangeRate == null ? null : _tmpExchangeRate.getAmount());
    __bindString(stmt, index + 9, _tmpExchangeRate == null ? null : _tmpExchangeRate.getStatus());
  }

  // Binds NULL for a null string, since bindString does not accept null.
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Looks the column index up by name on every call, so callers never depend on column position.
  private static String __getString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // Reads a column by name as an int. It is used for ids, the boolean flags and created_at.
  private static int __getInt(Cursor cursor, String column) {
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  // Reads an embedded token from the columns with the given prefix.
  private static Token __readToken(Cursor cursor, String prefix) {
    // A new Token is always returned, so a token that was bound as all NULLs comes back as a Token
    // object, not as null.
    final Token _token = new Token();
    _token.setId(__getInt(cursor, prefix + "id"));
    _token.setWalletId(__getInt(cursor, prefix + "wallet_id"));
    _token.setName(__getString(cursor, prefix + "name"));
    _token.setShortName(__getString(cursor, prefix + "short_name"));
    _token.setIconUrl(__getString(cursor, prefix + "icon_url"));
    _token.setBalance(__getString(cursor, prefix + "balance"));
    _token.setColorStart(__getString(cursor, prefix + "color_start"));
    _token.setColorEnd(__getString(cursor, prefix + "color_end"));
    _token.setVisible(__getInt(cursor, prefix + "is_visible") != 0);
    _token.setBlockchainType(__getString(cursor, prefix + "blockchain_type"));
    // The exchange rate is always rebuilt, even when both of its columns are NULL.
    _token.setExchangeRate(new ExchangeRate(__getString(cursor, prefix + "amount"), __getString(cursor, prefix + "status")));
    return _token;
  }

  // Reads an embedded currency from the columns with the given prefix.
  private static Currency __readCurrency(Cursor cursor, String prefix) {
    // As with tokens, a Currency object is always returned, even for a row whose currency columns
    // are all NULL.
    final Currency _currency = new Currency();
    _currency.setAddress(__getString(cursor, prefix + "address"));
    _currency.setEndColor(__getString(cursor, prefix + "endColor"));
    _currency.setIconUrl(__getString(cursor, prefix + "iconUrl"));
    _currency.setId(__getInt(cursor, prefix + "id"));
    _currency.setName(__getString(cursor, prefix + "name"));
    _currency.setShortName(__getString(cursor, prefix + "shortName"));
    _currency.setStartColor(__getString(cursor, prefix + "startColor"));
    _currency.setBlockchainType(__getString(cursor, prefix + "blockchainType"));
    _currency.setExchangeRate(new ExchangeRate(__getString(cursor, prefix + "amount"), __getString(cursor, prefix + "status")));
    return _currency;
  }

  // Reads every column by name, which suits the SELECT * queries whatever the column positions.
  private static Exchange __entityCursorConverter_Exchange(Cursor cursor) {
    final Exchange _item = new Exchange();
    _item.setId(__getInt(cursor, "id"));
    _item.setExchangePairId(__getInt(cursor, "exchange_pair_id"));
    _item.setTokenFirstId(__getInt(cursor, "token_first_id"));
    _item.setTokenSecondId(__getInt(cursor, "token_second_id"));
    _item.setSellOrBuy(__getInt(cursor, "sell_or_buy") != 0);
    _item.setMy(__getInt(cursor, "is_my") != 0);
    // The amounts are read back through getFloat, even though the adapter binds them as doubles.
    _item.setAmountFrom(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "amount_from")));
    _item.setAmountTo(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "amount_to")));
    _item.setCreatedAt(__getInt(cursor, "created_at"));
    _item.setBlockchainTypeFrom(__getString(cursor, "blockchain_type_from"));
    _item.setBlockchainTypeTo(__getString(cursor, "blockchain_type_to"));
    _item.setTokenFrom(__readToken(cursor, "token_from_"));
    _item.setTokenTo(__readToken(cursor, "token_to_"));
    return _item;
  }

  // Rebuilds a pair from its four scalar columns plus the two prefixed currency groups that
  // __readCurrency reads.
  private static ExchangePair __entityCursorConverter_ExchangePair(Cursor cursor) {
    final ExchangePair _item = new ExchangePair();
    _item.setDeals(__getInt(cursor, "deals"));
    _item.setExchangePairId(__getInt(cursor, "exchange_pair_id"));
    _item.setFavorite(__getInt(cursor, "is_favorite") != 0);
    _item.setVolume(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "volume")));
    _item.setFirstCurrency(__readCurrency(cursor, "first_currency_"));
    _item.setSecondCurrency(__readCurrency(cursor, "second_currency_"));
    return _item;
  }

  // Returns an empty list because the mapping here needs no TypeConverter classes: every column is
  // read and bound as a number or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
