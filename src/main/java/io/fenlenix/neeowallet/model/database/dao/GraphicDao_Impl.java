/*
 * Stores and reads exchange-rate chart points in the `exchange_rate_graphic` table of a Room
 * database. The constructor prepares an upsert adapter and a reusable DELETE statement. The
 * suspend methods run these through `CoroutinesRoom.execute`: inserts and deletes inside write
 * transactions, and the period query as a read that maps rows to ExchangeRateGraphicData.
 * `clearAndInsertGraphic` runs the interface's default body inside `withTransaction`, so its steps
 * commit together. Each method takes a Continuation and returns Object, the Kotlin coroutine
 * calling convention.
 */
package io.fenlenix.neeowallet.model.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.fenlenix.neeowallet.model.database.entity.ExchangeRateGraphicData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GraphicDao_Impl implements GraphicDao {
    /**
     * The database that every statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Upsert adapter: with INSERT OR REPLACE, a row that conflicts on a table key replaces the
     * stored row instead of raising an error.
     */
    private final EntityInsertionAdapter<ExchangeRateGraphicData> __insertionAdapterOfExchangeRateGraphicData;

    /**
     * A single DELETE statement reused across calls; `clearGraphic` must acquire it and release it
     * again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearGraphic;

    public GraphicDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExchangeRateGraphicData = new EntityInsertionAdapter<ExchangeRateGraphicData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `exchange_rate_graphic` (`currency_id`,`group_type`,`percent`,"
                        + "`amount`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ExchangeRateGraphicData value) {
                // Indexes follow the column list in `createQuery`: 1 `currency_id`, 2
                // `group_type`, 3 `percent`, 4 `amount`, 5 `time`. Editing that list means
                // renumbering these binds.
                stmt.bindLong(1, value.getCurrencyId());
                // `group_type` is the only nullable column here; null is bound as SQL NULL rather
                // than passed to `bindString`.
                if (value.getGroup() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGroup());
                }
                stmt.bindDouble(3, value.getPercent());
                stmt.bindDouble(4, value.getAmount());
                stmt.bindLong(5, value.getTime());
            }
        };
        this.__preparedStmtOfClearGraphic = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The newlines and indentation are only whitespace. Placeholder 1 is the currency
                // id and placeholder 2 is the group type.
                final String _query = "\n"
                        + "        DELETE FROM exchange_rate_graphic\n"
                        + "            WHERE currency_id = ?\n"
                        + "                AND group_type = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertGraphic(final List<ExchangeRateGraphicData> graphicData,
                                final Continuation<? super Unit> continuation) {
        // The true flag tells Room the callable runs in a transaction, so it is dispatched as a
        // write.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list goes in within one transaction. If any row throws,
                    // `endTransaction` runs without `setTransactionSuccessful` and every row of
                    // this call rolls back. An empty list writes nothing.
                    __insertionAdapterOfExchangeRateGraphicData.insert(graphicData);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAndInsertGraphic(final int firstCurrencyId, final int secondCurrencyId, final String groupType,
                                        final List<ExchangeRateGraphicData> graphicData,
                                        final Continuation<? super Unit> continuation) {
        // Runs the interface's default implementation, handed this instance, inside one suspending
        // transaction. Whatever clearing and inserting that body does then commits or rolls back
        // as a unit.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> GraphicDao.DefaultImpls
                .clearAndInsertGraphic(GraphicDao_Impl.this, firstCurrencyId, secondCurrencyId, groupType, graphicData,
                        __cont),
                continuation);
    }

    @Override
    public Object clearGraphic(final int currencyId, final String groupType,
                               final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // `acquire` hands out the shared statement; the `release` in `finally` returns it
                // on every path, including failures.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearGraphic.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, currencyId);
                _argIndex = 2;
                // A null group binds NULL, and because `= NULL` matches nothing in SQL, that case
                // deletes no rows.
                if (groupType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, groupType);
                }
                // Binding happens before the transaction opens; only the delete itself runs inside
                // it.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearGraphic.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getGraphicByPeriod(final int currencyId, final String groupType, final long fromDate,
                                     final long toDate,
                                     final Continuation<? super List<ExchangeRateGraphicData>> continuation) {
        // Both bounds are inclusive: with `fromDate` 100 and `toDate` 200, rows with time 100 and
        // 200 are both returned. There is no ORDER BY, so row order is left to SQLite.
        final String _sql = "\n"
                + "        SELECT * FROM exchange_rate_graphic\n"
                + "            WHERE currency_id = ?\n"
                + "                AND group_type = ?\n"
                + "                AND time >= ?\n"
                + "                AND time <= ?";
        // 4 is the placeholder count. The statement is pooled and released in the `finally` below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currencyId);
        _argIndex = 2;
        // As with the delete, a null group compares `= NULL` and yields an empty list.
        if (groupType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupType);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, fromDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, toDate);
        // Lets cancelling the calling coroutine abort a query that is still running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks this as a read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExchangeRateGraphicData>>() {
            @Override
            public List<ExchangeRateGraphicData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    // Pre-sized to the row count. With no matching rows, the method returns an
                    // empty list, not null.
                    final List<ExchangeRateGraphicData> _result = new ArrayList<ExchangeRateGraphicData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExchangeRateGraphicData _item;
                        final int _tmpCurrencyId;
                        _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
                        final String _tmpGroup;
                        if (_cursor.isNull(_cursorIndexOfGroup)) {
                            _tmpGroup = null;
                        } else {
                            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                        }
                        final double _tmpPercent;
                        _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item = new ExchangeRateGraphicData(_tmpCurrencyId, _tmpGroup, _tmpPercent, _tmpAmount, _tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the statement to the pool even if mapping
                    // throws; `_statement` must not be used after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Every column maps to a primitive or String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
