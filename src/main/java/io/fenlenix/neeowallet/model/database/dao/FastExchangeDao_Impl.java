/*
 * Stores and reads exchange records and their per-page key rows in a Room-backed SQLite database.
 * Writes go through two insert adapters. One flattens each Exchange, with its two embedded Token
 * objects and their ExchangeRate values, into a single 35-column row. Deletes reuse two cached
 * statements that are acquired, bound, run in a transaction and released on every call. Reads come
 * back either as a suspending list of key rows or as paging sources that rebuild Exchange objects
 * row by row from the same flattened columns. Token-id and amount filters treat a null argument as
 * "match anything" by testing the parameter for NULL beside the column comparison.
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

import io.fenlenix.neeowallet.model.database.entity.Exchange;
import io.fenlenix.neeowallet.model.database.entity.ExchangeKey;
import io.fenlenix.neeowallet.model.database.entity.ExchangeRate;
import io.fenlenix.neeowallet.model.database.entity.FastExchangeKey;
import io.fenlenix.neeowallet.model.database.entity.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FastExchangeDao on one RoomDatabase. Every member shares that database and the
 * statement holders built once in the constructor. The two insert methods and getFastExchangeKeys
 * suspend and hand their work to Room's coroutine executor. The two delete methods block on the
 * calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FastExchangeDao_Impl implements FastExchangeDao {
  // Database that every statement, transaction and paging source here runs against; it also
  // supplies the transaction check used by the delete methods.
  private final RoomDatabase __db;

  // Writes Exchange rows with INSERT OR REPLACE; insertFastExchanges reuses it for each list it
  // receives.
  private final EntityInsertionAdapter<Exchange> __insertionAdapterOfExchange;

  // Writes FastExchangeKey rows into fast_exchange_keys with INSERT OR REPLACE; only
  // insertFastExchangeKeys uses it.
  private final EntityInsertionAdapter<FastExchangeKey> __insertionAdapterOfFastExchangeKey;

  // Cached DELETE for deleteExchangesByCurrencyIds; it is acquired before binding and released
  // afterwards so the next call can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByCurrencyIds;

  // Cached DELETE for deleteExchangesByCurrencyIdsAndPageNumberWithFilter, with 13 placeholders
  // covering two token ids, two amount ranges and a page number.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExchangesByCurrencyIdsAndPageNumberWithFilter;

  // Builds all four statement holders from the given database and keeps them for the life of the
  // DAO. The SQL each returns from createQuery is fixed, so the bind indexes in the methods below
  // must stay in step with these strings.
  public FastExchangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExchange = new EntityInsertionAdapter<Exchange>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that clashes with an existing key or unique constraint
        // replaces the old row instead of failing the insert. The 35 columns are the 11 exchange
        // fields, then 12 token_from_ columns, then 12 token_to_ columns. The bind indexes below
        // follow this list exactly, so adding a column means renumbering every later index.
        return "INSERT OR REPLACE INTO `exchanges` (`id`,`exchange_pair_id`,`token_first_id`,`token_second_id`,`sell_or_buy`,`is_my`,`amount_from`,`amount_to`,`created_at`,`blockchain_type_from`,`blockchain_type_to`,`token_from_id`,`token_from_wallet_id`,`token_from_name`,`token_from_short_name`,`token_from_icon_url`,`token_from_balance`,`token_from_color_start`,`token_from_color_end`,`token_from_is_visible`,`token_from_blockchain_type`,`token_from_amount`,`token_from_status`,`token_to_id`,`token_to_wallet_id`,`token_to_name`,`token_to_short_name`,`token_to_icon_url`,`token_to_balance`,`token_to_color_start`,`token_to_color_end`,`token_to_is_visible`,`token_to_blockchain_type`,`token_to_amount`,`token_to_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exchange value) {
        // Placeholder numbers are 1-based and follow the column order in createQuery: slot 1 is
        // id, slot 9 is created_at, and slots 10 and 11 are the two blockchain types.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExchangePairId());
        stmt.bindLong(3, value.getTokenFirstId());
        stmt.bindLong(4, value.getTokenSecondId());
        final int _tmp;
        // SQLite has no boolean type, so sell_or_buy and is_my are stored as 1 for true and 0 for
        // false; the read path turns any non-zero value back into true.
        _tmp = value.getSellOrBuy() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMy() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Amounts are bound with bindDouble, so each float is widened to double before it is
        // stored; the paging readers narrow it back with getFloat.
        stmt.bindDouble(7, value.getAmountFrom());
        stmt.bindDouble(8, value.getAmountTo());
        stmt.bindLong(9, value.getCreatedAt());
        // Nullable text fields go through a separate branch that binds SQL NULL instead of handing
        // null to bindString; the same pattern repeats for every String column below.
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
        // The source token is stored inline in columns 12 to 23 rather than in its own table. The
        // getter result is kept in a local so the null check and every read use the same object.
        final Token _tmpTokenFrom = value.getTokenFrom();
        if (_tmpTokenFrom != null) {
          stmt.bindLong(12, _tmpTokenFrom.getId());
          stmt.bindLong(13, _tmpTokenFrom.getWalletId());
          if (_tmpTokenFrom.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpTokenFrom.getName());
          }
          if (_tmpTokenFrom.getShortName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpTokenFrom.getShortName());
          }
          if (_tmpTokenFrom.getIconUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpTokenFrom.getIconUrl());
          }
          if (_tmpTokenFrom.getBalance() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpTokenFrom.getBalance());
          }
          if (_tmpTokenFrom.getColorStart() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpTokenFrom.getColorStart());
          }
          if (_tmpTokenFrom.getColorEnd() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpTokenFrom.getColorEnd());
          }
          final int _tmp_2;
          _tmp_2 = _tmpTokenFrom.isVisible() ? 1 : 0;
          stmt.bindLong(20, _tmp_2);
          if (_tmpTokenFrom.getBlockchainType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpTokenFrom.getBlockchainType());
          }
          // The token's ExchangeRate is nested one level deeper and fills column 22 with the
          // amount and column 23 with the status.
          final ExchangeRate _tmpExchangeRate = _tmpTokenFrom.getExchangeRate();
          if (_tmpExchangeRate != null) {
            if (_tmpExchangeRate.getAmount() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpExchangeRate.getAmount());
            }
            if (_tmpExchangeRate.getStatus() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpExchangeRate.getStatus());
            }
          } else {
            // A source token without a rate still stores its other fields but leaves
            // token_from_amount and token_from_status NULL.
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          // With no source token, all twelve token_from_ columns are written as NULL, including
          // id, wallet id and visibility, which otherwise always hold numbers.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The destination token repeats the same layout shifted by 12, so columns 24 to 35 mirror
        // 12 to 23. For example, its visibility goes to slot 32 where the source token's went to
        // slot 20.
        final Token _tmpTokenTo = value.getTokenTo();
        if (_tmpTokenTo != null) {
          stmt.bindLong(24, _tmpTokenTo.getId());
          stmt.bindLong(25, _tmpTokenTo.getWalletId());
          if (_tmpTokenTo.getName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpTokenTo.getName());
          }
          if (_tmpTokenTo.getShortName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpTokenTo.getShortName());
          }
          if (_tmpTokenTo.getIconUrl() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpTokenTo.getIconUrl());
          }
          if (_tmpTokenTo.getBalance() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpTokenTo.getBalance());
          }
          if (_tmpTokenTo.getColorStart() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpTokenTo.getColorStart());
          }
          if (_tmpTokenTo.getColorEnd() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpTokenTo.getColorEnd());
          }
          final int _tmp_3;
          _tmp_3 = _tmpTokenTo.isVisible() ? 1 : 0;
          stmt.bindLong(32, _tmp_3);
          if (_tmpTokenTo.getBlockchainType() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpTokenTo.getBlockchainType());
          }
          final ExchangeRate _tmpExchangeRate_1 = _tmpTokenTo.getExchangeRate();
          if (_tmpExchangeRate_1 != null) {
            if (_tmpExchangeRate_1.getAmount() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpExchangeRate_1.getAmount());
            }
            if (_tmpExchangeRate_1.getStatus() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpExchangeRate_1.getStatus());
            }
          } else {
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
        } else {
          // No destination token means columns 24 through 35 all become NULL, matching the
          // source-token branch above.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    this.__insertionAdapterOfFastExchangeKey = new EntityInsertionAdapter<FastExchangeKey>(__db) {
      @Override
      public String createQuery() {
        // Stores exchange_id, page and the optional after and before values; OR REPLACE lets a key
        // row that clashes with a stored one overwrite it.
        return "INSERT OR REPLACE INTO `fast_exchange_keys` (`exchange_id`,`page`,`after`,`before`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastExchangeKey value) {
        stmt.bindLong(1, value.getExchangeId());
        stmt.bindLong(2, value.getPage());
        // after and before are boxed Integers, so null is stored as SQL NULL and
        // getFastExchangeKeys reads it back as null.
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
    this.__preparedStmtOfDeleteExchangesByCurrencyIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each filter is written as (column = ? OR ? IS NULL), so a NULL argument makes that
        // condition true for every row, which is why the caller binds each id twice. With both ids
        // NULL the statement deletes every exchange row.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM exchanges\n"
                + "        WHERE (token_to_id = ? OR ? IS NULL) AND (token_from_id = ? OR ? IS NULL)\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExchangesByCurrencyIdsAndPageNumberWithFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The token test is the same as in the plain delete. Each amount range applies only when
        // both of its bounds are non-NULL; if either bound is NULL, the CASE yields 1 and that
        // range is dropped entirely rather than half-applied. The final condition limits deletion
        // to exchanges whose id is listed in fast_exchange_keys for the given page, and the key
        // rows themselves stay in place.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM exchanges\n"
                + "        WHERE (\n"
                + "            (token_to_id = ? OR ? IS NULL) AND (token_from_id = ? OR ? IS NULL)\n"
                + "            AND CASE\n"
                + "                    WHEN (? IS NOT NULL AND ? IS NOT NULL)\n"
                + "                        THEN (amount_from BETWEEN ? AND ?)\n"
                + "                    ELSE 1 END\n"
                + "            AND CASE\n"
                + "                    WHEN (? IS NOT NULL AND ? IS NOT NULL)\n"
                + "                        THEN (amount_to BETWEEN ? AND ?)\n"
                + "                    ELSE 1 END)\n"
                + "            AND id IN (SELECT exchange_id FROM fast_exchange_keys WHERE page = ?)\n"
                + "        ";
        return _query;
      }
    };
  }

  // Suspends until the whole list is written; CoroutinesRoom.execute with inTransaction set to
  // true runs the callable on Room's transaction executor rather than on the caller's thread.
  @Override
  public Object insertFastExchanges(final List<Exchange> exchanges,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the batch in one transaction makes the list all-or-nothing. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // inserted. An empty list commits an empty transaction.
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

  // Same flow as insertFastExchanges but for key rows. The two inserts run as separate
  // transactions, so exchanges and their keys written by two calls are not committed together.
  @Override
  public Object insertFastExchangeKeys(final List<FastExchangeKey> exchangeKeys,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFastExchangeKey.insert(exchangeKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes exchanges matching the given token ids, synchronously on the calling thread; null for
  // either id lifts the restriction on that side. Example: tokenFrom 5 and tokenTo null bind NULL,
  // NULL, 5, 5, which deletes every row whose token_from_id is 5 whatever its token_to_id.
  @Override
  public void deleteExchangesByCurrencyIds(final Integer tokenFrom, final Integer tokenTo) {
    // Throws if called from inside a suspending Room transaction, because this blocking call would
    // otherwise run outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement when it is free and compiles a new one when
    // it is in use; the finally block below must release it so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByCurrencyIds.acquire();
    // Slots 1 and 2 carry tokenTo and slots 3 and 4 carry tokenFrom, because the SQL tests
    // token_to_id before token_from_id even though the parameters arrive in the opposite order.
    if (tokenTo == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, tokenTo);
    }
    if (tokenTo == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, tokenTo);
    }
    if (tokenFrom == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, tokenFrom);
    }
    if (tokenFrom == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindLong(4, tokenFrom);
    }
    // The delete runs inside a transaction and commits only after setTransactionSuccessful; any
    // exception leaves it rolled back by endTransaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and on failure too, returning the statement to the
      // shared holder.
      __preparedStmtOfDeleteExchangesByCurrencyIds.release(_stmt);
    }
  }

  // Deletes, within one page, the exchanges that pass the token and amount filters. Like the plain
  // delete, it blocks the caller and runs in its own transaction. pageNumber is a primitive int,
  // so unlike the nullable filters it is always applied.
  @Override
  public void deleteExchangesByCurrencyIdsAndPageNumberWithFilter(final Integer tokenFrom,
      final Integer tokenTo, final int pageNumber, final Float amountFromGe,
      final Float amountFromLe, final Float amountToGe, final Float amountToLe) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExchangesByCurrencyIdsAndPageNumberWithFilter.acquire();
    if (tokenTo == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, tokenTo);
    }
    if (tokenTo == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, tokenTo);
    }
    if (tokenFrom == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, tokenFrom);
    }
    if (tokenFrom == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindLong(4, tokenFrom);
    }
    // Each range binds its two bounds in the order Le, Ge, Le, Ge. The first pair feeds the IS NOT
    // NULL tests and the second pair becomes BETWEEN Le AND Ge. BETWEEN is inclusive and takes the
    // low end first, so amountFromLe acts as the minimum and amountFromGe as the maximum. Example:
    // Le 10 with Ge 50 matches amount_from from 10 to 50, while Le 50 with Ge 10 matches nothing.
    if (amountFromLe == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindDouble(5, amountFromLe);
    }
    if (amountFromGe == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindDouble(6, amountFromGe);
    }
    if (amountFromLe == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindDouble(7, amountFromLe);
    }
    if (amountFromGe == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindDouble(8, amountFromGe);
    }
    // The amount_to range in slots 9 to 12 follows the same Le, Ge, Le, Ge layout, so amountToLe
    // is the low end of its BETWEEN. Float bounds are widened to double just as stored amounts
    // were on insert, so a bound equal to a stored amount compares as equal.
    if (amountToLe == null) {
      _stmt.bindNull(9);
    } else {
      _stmt.bindDouble(9, amountToLe);
    }
    if (amountToGe == null) {
      _stmt.bindNull(10);
    } else {
      _stmt.bindDouble(10, amountToGe);
    }
    if (amountToLe == null) {
      _stmt.bindNull(11);
    } else {
      _stmt.bindDouble(11, amountToLe);
    }
    if (amountToGe == null) {
      _stmt.bindNull(12);
    } else {
      _stmt.bindDouble(12, amountToGe);
    }
    // Slot 13 feeds the page subquery, and being an int it offers no way to skip the page
    // restriction.
    _stmt.bindLong(13, pageNumber);
    // Same commit-or-roll-back pattern as the plain delete; a delete that matches no rows still
    // commits normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExchangesByCurrencyIdsAndPageNumberWithFilter.release(_stmt);
    }
  }

  // Suspends until every key row for the given exchange is read and returns them as ExchangeKey
  // objects. No ORDER BY is applied, so the order is whatever SQLite yields; no matches give an
  // empty list.
  @Override
  public Object getFastExchangeKeys(final int exchangeId,
      final Continuation<? super List<ExchangeKey>> continuation) {
    final String _sql = "SELECT * FROM fast_exchange_keys WHERE exchange_id = ?";
    // The query object comes from Room's pool sized for one argument and is released in the
    // callable's finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exchangeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExchangeKey>>() {
      @Override
      public List<ExchangeKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on each call; getColumnIndexOrThrow throws if the
          // result lacks a column, so renaming a column without updating these strings fails at
          // read time.
          final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "after");
          final int _cursorIndexOfBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "before");
          // The list is presized to the cursor's row count and then filled with one ExchangeKey
          // per row.
          final List<ExchangeKey> _result = new ArrayList<ExchangeKey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExchangeKey _item;
            final int _tmpExchangeId;
            _tmpExchangeId = _cursor.getInt(_cursorIndexOfExchangeId);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final Integer _tmpAfter;
            // after and before are nullable, so isNull is checked first; getInt alone would not
            // report a stored NULL as null.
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
            // Rows map to ExchangeKey through its four-argument constructor, not to the
            // FastExchangeKey type used for insertion.
            _item = new ExchangeKey(_tmpExchangeId,_tmpPage,_tmpAfter,_tmpBefore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a paging source over exchanges, newest first by created_at, filtered by the optional
  // token ids with the same null-means-any rule as the deletes. Nothing is queried here; the
  // source runs the statement page by page when a pager loads it.
  @Override
  public PagingSource<Integer, Exchange> getExchangeByCurrencyIds(final Integer tokenFrom,
      final Integer tokenTo) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM exchanges\n"
            + "        WHERE\n"
            + "            (token_to_id = ? OR ? IS NULL)\n"
            + "            AND (token_from_id = ? OR ? IS NULL)\n"
            + "        ORDER BY created_at DESC\n"
            + "        ";
    // Four placeholders: tokenTo twice for the token_to_id test, then tokenFrom twice for the
    // token_from_id test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tokenTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenTo);
    }
    _argIndex = 2;
    if (tokenTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenTo);
    }
    _argIndex = 3;
    if (tokenFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenFrom);
    }
    _argIndex = 4;
    if (tokenFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenFrom);
    }
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this statement for each load. It also
    // watches the exchanges table and invalidates itself when that table changes, so the pager
    // reloads with fresh rows.
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        // Indexes are looked up by name for each page converted. The token_from_ and token_to_
        // prefixes decide which embedded Token each column belongs to, mirroring the insert
        // layout.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExchangePairId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_pair_id");
        final int _cursorIndexOfTokenFirstId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_first_id");
        final int _cursorIndexOfTokenSecondId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_second_id");
        final int _cursorIndexOfSellOrBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sell_or_buy");
        final int _cursorIndexOfIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my");
        final int _cursorIndexOfAmountFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_from");
        final int _cursorIndexOfAmountTo = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfBlockchainTypeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_type_from");
        final int _cursorIndexOfBlockchainTypeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_type_to");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_id");
        final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_wallet_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_name");
        final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_short_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_icon_url");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_balance");
        final int _cursorIndexOfColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_color_start");
        final int _cursorIndexOfColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_color_end");
        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_is_visible");
        final int _cursorIndexOfBlockchainType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_blockchain_type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_amount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_status");
        final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_id");
        final int _cursorIndexOfWalletId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_wallet_id");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_name");
        final int _cursorIndexOfShortName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_short_name");
        final int _cursorIndexOfIconUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_icon_url");
        final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_balance");
        final int _cursorIndexOfColorStart_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_color_start");
        final int _cursorIndexOfColorEnd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_color_end");
        final int _cursorIndexOfIsVisible_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_is_visible");
        final int _cursorIndexOfBlockchainType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_blockchain_type");
        final int _cursorIndexOfAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_amount");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_status");
        // Each cursor row becomes one Exchange, so the list length equals the number of rows in
        // the loaded page.
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Exchange _item;
          final Token _tmpTokenFrom;
          // A Token and its ExchangeRate are built for every row whether or not the token columns
          // are NULL, so tokenFrom and tokenTo on returned exchanges are never null.
          _tmpTokenFrom = new Token();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          _tmpTokenFrom.setId(_tmpId);
          final int _tmpWalletId;
          _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
          _tmpTokenFrom.setWalletId(_tmpWalletId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpTokenFrom.setName(_tmpName);
          final String _tmpShortName;
          if (_cursor.isNull(_cursorIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
          }
          _tmpTokenFrom.setShortName(_tmpShortName);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          _tmpTokenFrom.setIconUrl(_tmpIconUrl);
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          _tmpTokenFrom.setBalance(_tmpBalance);
          final String _tmpColorStart;
          if (_cursor.isNull(_cursorIndexOfColorStart)) {
            _tmpColorStart = null;
          } else {
            _tmpColorStart = _cursor.getString(_cursorIndexOfColorStart);
          }
          _tmpTokenFrom.setColorStart(_tmpColorStart);
          final String _tmpColorEnd;
          if (_cursor.isNull(_cursorIndexOfColorEnd)) {
            _tmpColorEnd = null;
          } else {
            _tmpColorEnd = _cursor.getString(_cursorIndexOfColorEnd);
          }
          _tmpTokenFrom.setColorEnd(_tmpColorEnd);
          final boolean _tmpIsVisible;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
          // Visibility is decoded from the stored integer, and any non-zero value counts as true.
          _tmpIsVisible = _tmp != 0;
          _tmpTokenFrom.setVisible(_tmpIsVisible);
          final String _tmpBlockchainType;
          if (_cursor.isNull(_cursorIndexOfBlockchainType)) {
            _tmpBlockchainType = null;
          } else {
            _tmpBlockchainType = _cursor.getString(_cursorIndexOfBlockchainType);
          }
          _tmpTokenFrom.setBlockchainType(_tmpBlockchainType);
          final ExchangeRate _tmpExchangeRate;
          final String _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          // ExchangeRate is created through its constructor from the two nullable strings; both
          // may be null, and the rate object is still set on the token.
          _tmpExchangeRate = new ExchangeRate(_tmpAmount,_tmpStatus);
          _tmpTokenFrom.setExchangeRate(_tmpExchangeRate);
          final Token _tmpTokenTo;
          _tmpTokenTo = new Token();
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
          _tmpTokenTo.setId(_tmpId_1);
          final int _tmpWalletId_1;
          _tmpWalletId_1 = _cursor.getInt(_cursorIndexOfWalletId_1);
          _tmpTokenTo.setWalletId(_tmpWalletId_1);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          _tmpTokenTo.setName(_tmpName_1);
          final String _tmpShortName_1;
          if (_cursor.isNull(_cursorIndexOfShortName_1)) {
            _tmpShortName_1 = null;
          } else {
            _tmpShortName_1 = _cursor.getString(_cursorIndexOfShortName_1);
          }
          _tmpTokenTo.setShortName(_tmpShortName_1);
          final String _tmpIconUrl_1;
          if (_cursor.isNull(_cursorIndexOfIconUrl_1)) {
            _tmpIconUrl_1 = null;
          } else {
            _tmpIconUrl_1 = _cursor.getString(_cursorIndexOfIconUrl_1);
          }
          _tmpTokenTo.setIconUrl(_tmpIconUrl_1);
          final String _tmpBalance_1;
          if (_cursor.isNull(_cursorIndexOfBalance_1)) {
            _tmpBalance_1 = null;
          } else {
            _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
          }
          _tmpTokenTo.setBalance(_tmpBalance_1);
          final String _tmpColorStart_1;
          if (_cursor.isNull(_cursorIndexOfColorStart_1)) {
            _tmpColorStart_1 = null;
          } else {
            _tmpColorStart_1 = _cursor.getString(_cursorIndexOfColorStart_1);
          }
          _tmpTokenTo.setColorStart(_tmpColorStart_1);
          final String _tmpColorEnd_1;
          if (_cursor.isNull(_cursorIndexOfColorEnd_1)) {
            _tmpColorEnd_1 = null;
          } else {
            _tmpColorEnd_1 = _cursor.getString(_cursorIndexOfColorEnd_1);
          }
          _tmpTokenTo.setColorEnd(_tmpColorEnd_1);
          final boolean _tmpIsVisible_1;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible_1);
          _tmpIsVisible_1 = _tmp_1 != 0;
          _tmpTokenTo.setVisible(_tmpIsVisible_1);
          final String _tmpBlockchainType_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainType_1)) {
            _tmpBlockchainType_1 = null;
          } else {
            _tmpBlockchainType_1 = _cursor.getString(_cursorIndexOfBlockchainType_1);
          }
          _tmpTokenTo.setBlockchainType(_tmpBlockchainType_1);
          final ExchangeRate _tmpExchangeRate_1;
          final String _tmpAmount_1;
          if (_cursor.isNull(_cursorIndexOfAmount_1)) {
            _tmpAmount_1 = null;
          } else {
            _tmpAmount_1 = _cursor.getString(_cursorIndexOfAmount_1);
          }
          final String _tmpStatus_1;
          if (_cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatus_1 = null;
          } else {
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
          }
          _tmpExchangeRate_1 = new ExchangeRate(_tmpAmount_1,_tmpStatus_1);
          _tmpTokenTo.setExchangeRate(_tmpExchangeRate_1);
          // The Exchange is filled after both tokens exist so they can be attached at the end; its
          // scalar fields come from the unprefixed columns.
          _item = new Exchange();
          final int _tmpId_2;
          _tmpId_2 = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId_2);
          final int _tmpExchangePairId;
          _tmpExchangePairId = _cursor.getInt(_cursorIndexOfExchangePairId);
          _item.setExchangePairId(_tmpExchangePairId);
          final int _tmpTokenFirstId;
          _tmpTokenFirstId = _cursor.getInt(_cursorIndexOfTokenFirstId);
          _item.setTokenFirstId(_tmpTokenFirstId);
          final int _tmpTokenSecondId;
          _tmpTokenSecondId = _cursor.getInt(_cursorIndexOfTokenSecondId);
          _item.setTokenSecondId(_tmpTokenSecondId);
          final boolean _tmpSellOrBuy;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSellOrBuy);
          _tmpSellOrBuy = _tmp_2 != 0;
          _item.setSellOrBuy(_tmpSellOrBuy);
          final boolean _tmpIsMy;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsMy);
          _tmpIsMy = _tmp_3 != 0;
          _item.setMy(_tmpIsMy);
          final float _tmpAmountFrom;
          // Amounts were stored as doubles widened from floats, so getFloat recovers the same
          // float value that was written.
          _tmpAmountFrom = _cursor.getFloat(_cursorIndexOfAmountFrom);
          _item.setAmountFrom(_tmpAmountFrom);
          final float _tmpAmountTo;
          _tmpAmountTo = _cursor.getFloat(_cursorIndexOfAmountTo);
          _item.setAmountTo(_tmpAmountTo);
          final int _tmpCreatedAt;
          // created_at is read back as an int, so only values within the int range come back
          // unchanged.
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpBlockchainTypeFrom;
          if (_cursor.isNull(_cursorIndexOfBlockchainTypeFrom)) {
            _tmpBlockchainTypeFrom = null;
          } else {
            _tmpBlockchainTypeFrom = _cursor.getString(_cursorIndexOfBlockchainTypeFrom);
          }
          _item.setBlockchainTypeFrom(_tmpBlockchainTypeFrom);
          final String _tmpBlockchainTypeTo;
          if (_cursor.isNull(_cursorIndexOfBlockchainTypeTo)) {
            _tmpBlockchainTypeTo = null;
          } else {
            _tmpBlockchainTypeTo = _cursor.getString(_cursorIndexOfBlockchainTypeTo);
          }
          _item.setBlockchainTypeTo(_tmpBlockchainTypeTo);
          // Both tokens are attached last, completing the same object shape that the insert
          // adapter flattens.
          _item.setTokenFrom(_tmpTokenFrom);
          _item.setTokenTo(_tmpTokenTo);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Like getExchangeByCurrencyIds, but adds two amount ranges and a sort chosen at run time
  // through amountFromOrder and amountToOrder. Those strings take effect only when they equal
  // 'asc' or 'desc' exactly; any other value, including null, drops that sort key.
  @Override
  public PagingSource<Integer, Exchange> getExchangesByCurrencyIdsWithSortingAndFilter(
      final Integer tokenFrom, final Integer tokenTo, final String amountFromOrder,
      final String amountToOrder, final Float amountFromGe, final Float amountFromLe,
      final Float amountToGe, final Float amountToLe) {
    // Each ORDER BY term is a CASE that yields NULL unless its parameter matches, so an unmatched
    // term gives every row the same key and has no effect. The amount_from terms come first and
    // take precedence. Example: amountFromOrder 'desc' with amountToOrder 'asc' orders rows by
    // amount_from descending and breaks ties by amount_to ascending. When nothing matches, no
    // fallback such as created_at is given.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM exchanges\n"
            + "        WHERE (\n"
            + "            (token_to_id = ? OR ? IS NULL) AND (token_from_id = ? OR ? IS NULL)\n"
            + "            AND CASE\n"
            + "                    WHEN (? IS NOT NULL AND ? IS NOT NULL)\n"
            + "                        THEN (amount_from BETWEEN ? AND ?)\n"
            + "                    ELSE 1 END\n"
            + "            AND CASE\n"
            + "                    WHEN (? IS NOT NULL AND ? IS NOT NULL)\n"
            + "                        THEN (amount_to BETWEEN ? AND ?)\n"
            + "                    ELSE 1 END)\n"
            + "        ORDER BY CASE WHEN ? = 'asc' THEN exchanges.amount_from END ASC,\n"
            + "                 CASE WHEN ? = 'desc' THEN exchanges.amount_from END DESC,\n"
            + "                 CASE WHEN ? = 'asc' THEN exchanges.amount_to END ASC,\n"
            + "                 CASE WHEN ? = 'desc' THEN exchanges.amount_to END DESC\n"
            + "        ";
    // Sixteen placeholders: four for the token ids, eight for the two amount ranges and four for
    // the two order strings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    int _argIndex = 1;
    if (tokenTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenTo);
    }
    _argIndex = 2;
    if (tokenTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenTo);
    }
    _argIndex = 3;
    if (tokenFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenFrom);
    }
    _argIndex = 4;
    if (tokenFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tokenFrom);
    }
    _argIndex = 5;
    // Bounds follow the same Le, Ge, Le, Ge layout as the filtered delete, so BETWEEN takes
    // amountFromLe as its low end and amountFromGe as its high end; giving only one of the two
    // drops that range.
    if (amountFromLe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountFromLe);
    }
    _argIndex = 6;
    if (amountFromGe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountFromGe);
    }
    _argIndex = 7;
    if (amountFromLe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountFromLe);
    }
    _argIndex = 8;
    if (amountFromGe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountFromGe);
    }
    _argIndex = 9;
    if (amountToLe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountToLe);
    }
    _argIndex = 10;
    if (amountToGe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountToGe);
    }
    _argIndex = 11;
    if (amountToLe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountToLe);
    }
    _argIndex = 12;
    if (amountToGe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, amountToGe);
    }
    _argIndex = 13;
    // Slots 13 and 14 both carry amountFromOrder, one for the ascending CASE and one for the
    // descending; slots 15 and 16 do the same for amountToOrder. 'ASC' in capitals would not
    // match, since = compares text case-sensitively by default.
    if (amountFromOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amountFromOrder);
    }
    _argIndex = 14;
    if (amountFromOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amountFromOrder);
    }
    _argIndex = 15;
    if (amountToOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amountToOrder);
    }
    _argIndex = 16;
    if (amountToOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amountToOrder);
    }
    // This source also watches the exchanges table. The sort and filters are fixed into its
    // statement, so changing them requires a new source from this method.
    return new LimitOffsetPagingSource<Exchange>(_statement, __db, "exchanges") {
      @Override
      protected List<Exchange> convertRows(Cursor _cursor) {
        // Row mapping matches getExchangeByCurrencyIds: both queries select every column of
        // exchanges, so the same column names and decoding apply.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExchangePairId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_pair_id");
        final int _cursorIndexOfTokenFirstId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_first_id");
        final int _cursorIndexOfTokenSecondId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_second_id");
        final int _cursorIndexOfSellOrBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sell_or_buy");
        final int _cursorIndexOfIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my");
        final int _cursorIndexOfAmountFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_from");
        final int _cursorIndexOfAmountTo = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfBlockchainTypeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_type_from");
        final int _cursorIndexOfBlockchainTypeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_type_to");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_id");
        final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_wallet_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_name");
        final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_short_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_icon_url");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_balance");
        final int _cursorIndexOfColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_color_start");
        final int _cursorIndexOfColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_color_end");
        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_is_visible");
        final int _cursorIndexOfBlockchainType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_blockchain_type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_amount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "token_from_status");
        final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_id");
        final int _cursorIndexOfWalletId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_wallet_id");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_name");
        final int _cursorIndexOfShortName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_short_name");
        final int _cursorIndexOfIconUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_icon_url");
        final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_balance");
        final int _cursorIndexOfColorStart_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_color_start");
        final int _cursorIndexOfColorEnd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_color_end");
        final int _cursorIndexOfIsVisible_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_is_visible");
        final int _cursorIndexOfBlockchainType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_blockchain_type");
        final int _cursorIndexOfAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_amount");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "token_to_status");
        final List<Exchange> _result = new ArrayList<Exchange>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Exchange _item;
          final Token _tmpTokenFrom;
          _tmpTokenFrom = new Token();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          _tmpTokenFrom.setId(_tmpId);
          final int _tmpWalletId;
          _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
          _tmpTokenFrom.setWalletId(_tmpWalletId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpTokenFrom.setName(_tmpName);
          final String _tmpShortName;
          if (_cursor.isNull(_cursorIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
          }
          _tmpTokenFrom.setShortName(_tmpShortName);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          _tmpTokenFrom.setIconUrl(_tmpIconUrl);
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          _tmpTokenFrom.setBalance(_tmpBalance);
          final String _tmpColorStart;
          if (_cursor.isNull(_cursorIndexOfColorStart)) {
            _tmpColorStart = null;
          } else {
            _tmpColorStart = _cursor.getString(_cursorIndexOfColorStart);
          }
          _tmpTokenFrom.setColorStart(_tmpColorStart);
          final String _tmpColorEnd;
          if (_cursor.isNull(_cursorIndexOfColorEnd)) {
            _tmpColorEnd = null;
          } else {
            _tmpColorEnd = _cursor.getString(_cursorIndexOfColorEnd);
          }
          _tmpTokenFrom.setColorEnd(_tmpColorEnd);
          final boolean _tmpIsVisible;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
          _tmpIsVisible = _tmp != 0;
          _tmpTokenFrom.setVisible(_tmpIsVisible);
          final String _tmpBlockchainType;
          if (_cursor.isNull(_cursorIndexOfBlockchainType)) {
            _tmpBlockchainType = null;
          } else {
            _tmpBlockchainType = _cursor.getString(_cursorIndexOfBlockchainType);
          }
          _tmpTokenFrom.setBlockchainType(_tmpBlockchainType);
          final ExchangeRate _tmpExchangeRate;
          final String _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          _tmpExchangeRate = new ExchangeRate(_tmpAmount,_tmpStatus);
          _tmpTokenFrom.setExchangeRate(_tmpExchangeRate);
          final Token _tmpTokenTo;
          _tmpTokenTo = new Token();
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
          _tmpTokenTo.setId(_tmpId_1);
          final int _tmpWalletId_1;
          _tmpWalletId_1 = _cursor.getInt(_cursorIndexOfWalletId_1);
          _tmpTokenTo.setWalletId(_tmpWalletId_1);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          _tmpTokenTo.setName(_tmpName_1);
          final String _tmpShortName_1;
          if (_cursor.isNull(_cursorIndexOfShortName_1)) {
            _tmpShortName_1 = null;
          } else {
            _tmpShortName_1 = _cursor.getString(_cursorIndexOfShortName_1);
          }
          _tmpTokenTo.setShortName(_tmpShortName_1);
          final String _tmpIconUrl_1;
          if (_cursor.isNull(_cursorIndexOfIconUrl_1)) {
            _tmpIconUrl_1 = null;
          } else {
            _tmpIconUrl_1 = _cursor.getString(_cursorIndexOfIconUrl_1);
          }
          _tmpTokenTo.setIconUrl(_tmpIconUrl_1);
          final String _tmpBalance_1;
          if (_cursor.isNull(_cursorIndexOfBalance_1)) {
            _tmpBalance_1 = null;
          } else {
            _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
          }
          _tmpTokenTo.setBalance(_tmpBalance_1);
          final String _tmpColorStart_1;
          if (_cursor.isNull(_cursorIndexOfColorStart_1)) {
            _tmpColorStart_1 = null;
          } else {
            _tmpColorStart_1 = _cursor.getString(_cursorIndexOfColorStart_1);
          }
          _tmpTokenTo.setColorStart(_tmpColorStart_1);
          final String _tmpColorEnd_1;
          if (_cursor.isNull(_cursorIndexOfColorEnd_1)) {
            _tmpColorEnd_1 = null;
          } else {
            _tmpColorEnd_1 = _cursor.getString(_cursorIndexOfColorEnd_1);
          }
          _tmpTokenTo.setColorEnd(_tmpColorEnd_1);
          final boolean _tmpIsVisible_1;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible_1);
          _tmpIsVisible_1 = _tmp_1 != 0;
          _tmpTokenTo.setVisible(_tmpIsVisible_1);
          final String _tmpBlockchainType_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainType_1)) {
            _tmpBlockchainType_1 = null;
          } else {
            _tmpBlockchainType_1 = _cursor.getString(_cursorIndexOfBlockchainType_1);
          }
          _tmpTokenTo.setBlockchainType(_tmpBlockchainType_1);
          final ExchangeRate _tmpExchangeRate_1;
          final String _tmpAmount_1;
          if (_cursor.isNull(_cursorIndexOfAmount_1)) {
            _tmpAmount_1 = null;
          } else {
            _tmpAmount_1 = _cursor.getString(_cursorIndexOfAmount_1);
          }
          final String _tmpStatus_1;
          if (_cursor.isNull(_cursorIndexOfStatus_1)) {
            _tmpStatus_1 = null;
          } else {
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
          }
          _tmpExchangeRate_1 = new ExchangeRate(_tmpAmount_1,_tmpStatus_1);
          _tmpTokenTo.setExchangeRate(_tmpExchangeRate_1);
          _item = new Exchange();
          final int _tmpId_2;
          _tmpId_2 = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId_2);
          final int _tmpExchangePairId;
          _tmpExchangePairId = _cursor.getInt(_cursorIndexOfExchangePairId);
          _item.setExchangePairId(_tmpExchangePairId);
          final int _tmpTokenFirstId;
          _tmpTokenFirstId = _cursor.getInt(_cursorIndexOfTokenFirstId);
          _item.setTokenFirstId(_tmpTokenFirstId);
          final int _tmpTokenSecondId;
          _tmpTokenSecondId = _cursor.getInt(_cursorIndexOfTokenSecondId);
          _item.setTokenSecondId(_tmpTokenSecondId);
          final boolean _tmpSellOrBuy;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSellOrBuy);
          _tmpSellOrBuy = _tmp_2 != 0;
          _item.setSellOrBuy(_tmpSellOrBuy);
          final boolean _tmpIsMy;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsMy);
          _tmpIsMy = _tmp_3 != 0;
          _item.setMy(_tmpIsMy);
          final float _tmpAmountFrom;
          _tmpAmountFrom = _cursor.getFloat(_cursorIndexOfAmountFrom);
          _item.setAmountFrom(_tmpAmountFrom);
          final float _tmpAmountTo;
          _tmpAmountTo = _cursor.getFloat(_cursorIndexOfAmountTo);
          _item.setAmountTo(_tmpAmountTo);
          final int _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpBlockchainTypeFrom;
          if (_cursor.isNull(_cursorIndexOfBlockchainTypeFrom)) {
            _tmpBlockchainTypeFrom = null;
          } else {
            _tmpBlockchainTypeFrom = _cursor.getString(_cursorIndexOfBlockchainTypeFrom);
          }
          _item.setBlockchainTypeFrom(_tmpBlockchainTypeFrom);
          final String _tmpBlockchainTypeTo;
          if (_cursor.isNull(_cursorIndexOfBlockchainTypeTo)) {
            _tmpBlockchainTypeTo = null;
          } else {
            _tmpBlockchainTypeTo = _cursor.getString(_cursorIndexOfBlockchainTypeTo);
          }
          _item.setBlockchainTypeTo(_tmpBlockchainTypeTo);
          _item.setTokenFrom(_tmpTokenFrom);
          _item.setTokenTo(_tmpTokenTo);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Reports that no type converters are needed; every field read or written here maps directly to
  // an integer, real or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
