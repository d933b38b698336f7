/*
 * Persists wallet transactions and per-page key rows in two tables, `transactions` and
 * `transaction_keys`, on a Room database. Writes use INSERT OR REPLACE adapters built in the
 * constructor and run inside transactions through `CoroutinesRoom.execute`. `getTransactionKeys`
 * reads its rows the same way. `getTransactions` returns a LimitOffsetPagingSource that loads
 * transaction rows page by page, highest id first. Both reads filter on the same `walletId` and
 * `tokenId` pair.
 */
package io.fenlenix.neeowallet.model.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.fenlenix.neeowallet.model.database.entity.Transaction;
import io.fenlenix.neeowallet.model.database.entity.TransactionKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TransactionDao_Impl implements TransactionDao {
    /**
     * The database shared by both adapters, the paging source and every query.
     */
    private final RoomDatabase __db;

    /**
     * Upsert adapter for `transactions`: a row that conflicts on a key replaces the stored one.
     */
    private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;

    /**
     * Upsert adapter for `transaction_keys`, with the same replace-on-conflict rule.
     */
    private final EntityInsertionAdapter<TransactionKeys> __insertionAdapterOfTransactionKeys;

    public TransactionDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transactions` (`id`,`description`,`from_address`,`to_address`,"
                        + "`status`,`time`,`value`,`hash`,`wallet_id`,`token_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Transaction value) {
                // Indexes follow the column list in `createQuery`, from 1 `id` to 10 `token_id`;
                // changing that list means renumbering these binds.
                stmt.bindLong(1, value.getId());
                // Each nullable String is bound as SQL NULL when absent. `time` and `value` are
                // stored as text, not numbers.
                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }
                if (value.getFromAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getToAddress());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStatus());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTime());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValue());
                }
                if (value.getHash() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHash());
                }
                // `wallet_id` and `token_id` are primitives, so they are always bound and never
                // NULL.
                stmt.bindLong(9, value.getWalletId());
                stmt.bindLong(10, value.getTokenId());
            }
        };
        this.__insertionAdapterOfTransactionKeys = new EntityInsertionAdapter<TransactionKeys>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_keys` (`wallet_id`,`token_id`,`page`,`after`,"
                        + "`before`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final TransactionKeys value) {
                // Indexes 1 to 3 are primitives and always set. Only `after` and `before` may be
                // NULL.
                stmt.bindLong(1, value.getWalletId());
                stmt.bindLong(2, value.getTokenId());
                stmt.bindLong(3, value.getPage());
                // A null `after` or `before` is stored as NULL, and `getTransactionKeys` maps NULL
                // back to null, so absence round-trips.
                if (value.getAfter() == null) {
                    stmt.bindNull(4);
                } else {
                    // The Integer is unboxed here; the null check above is what keeps this from
                    // throwing.
                    stmt.bindLong(4, value.getAfter());
                }
                if (value.getBefore() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getBefore());
                }
            }
        };
    }

    @Override
    public Object insert(final List<Transaction> transactions, final Continuation<? super Unit> continuation) {
        // The whole list is inserted in one transaction, so a failure on any row rolls back all of
        // them. An empty list is a no-op.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransaction.insert(transactions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertKeys(final TransactionKeys transactionKeys,
                             final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Writes a single row, replacing any stored row that conflicts on a key.
                    __insertionAdapterOfTransactionKeys.insert(transactionKeys);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, Transaction> getTransactions(final int walletId, final int tokenId) {
        // ORDER BY id DESC returns the highest id first: ids 3, 7 and 5 come out as 7, 5, 3. Each
        // page is a slice of this order.
        final String _sql = "SELECT * FROM transactions WHERE wallet_id = ? AND token_id = ? ORDER BY id DESC";
        // 2 is the placeholder count: wallet id first, then token id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, walletId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, tokenId);
        // The paging source adds LIMIT and OFFSET to this query for each page. It watches the
        // `transactions` table, so writes there invalidate it and trigger a reload.
        return new LimitOffsetPagingSource<Transaction>(_statement, __db, "transactions") {
            @Override
            protected List<Transaction> convertRows(final Cursor cursor) {
                // Column indexes are resolved by name once per page. A missing column makes
                // `getColumnIndexOrThrow` throw IllegalArgumentException.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(cursor, "from_address");
                final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(cursor, "to_address");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
                final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(cursor, "token_id");
                // Sized to the rows in this page's cursor; a page with no rows yields an empty
                // list.
                final List<Transaction> _result = new ArrayList<Transaction>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Transaction _item;
                    // Transaction is built through its no-argument constructor and setters,
                    // whereas TransactionKeys below uses its full constructor.
                    _item = new Transaction();
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final String _tmpDescription;
                    // Each nullable text column is checked with `isNull` first, so a stored NULL
                    // becomes null rather than relying on `getString`.
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    final String _tmpFromAddress;
                    if (cursor.isNull(_cursorIndexOfFromAddress)) {
                        _tmpFromAddress = null;
                    } else {
                        _tmpFromAddress = cursor.getString(_cursorIndexOfFromAddress);
                    }
                    _item.setFromAddress(_tmpFromAddress);
                    final String _tmpToAddress;
                    if (cursor.isNull(_cursorIndexOfToAddress)) {
                        _tmpToAddress = null;
                    } else {
                        _tmpToAddress = cursor.getString(_cursorIndexOfToAddress);
                    }
                    _item.setToAddress(_tmpToAddress);
                    final String _tmpStatus;
                    if (cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                    }
                    _item.setStatus(_tmpStatus);
                    final String _tmpTime;
                    if (cursor.isNull(_cursorIndexOfTime)) {
                        _tmpTime = null;
                    } else {
                        _tmpTime = cursor.getString(_cursorIndexOfTime);
                    }
                    _item.setTime(_tmpTime);
                    final String _tmpValue;
                    if (cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = cursor.getString(_cursorIndexOfValue);
                    }
                    _item.setValue(_tmpValue);
                    final String _tmpHash;
                    if (cursor.isNull(_cursorIndexOfHash)) {
                        _tmpHash = null;
                    } else {
                        _tmpHash = cursor.getString(_cursorIndexOfHash);
                    }
                    _item.setHash(_tmpHash);
                    final int _tmpWalletId;
                    // `wallet_id` and `token_id` are read with `getInt`, with no null check,
                    // matching the primitive binds in the adapter.
                    _tmpWalletId = cursor.getInt(_cursorIndexOfWalletId);
                    _item.setWalletId(_tmpWalletId);
                    final int _tmpTokenId;
                    _tmpTokenId = cursor.getInt(_cursorIndexOfTokenId);
                    _item.setTokenId(_tmpTokenId);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public Object getTransactionKeys(final int walletId, final int tokenId,
                                     final Continuation<? super List<TransactionKeys>> continuation) {
        // ORDER BY page DESC puts the highest page first: pages 1, 2, 3 return as 3, 2, 1, so
        // element 0 holds the largest page.
        final String _sql = "SELECT * FROM transaction_keys WHERE wallet_id = ? AND token_id = ? ORDER BY page DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, walletId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, tokenId);
        // Lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks this as a read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TransactionKeys>>() {
            @Override
            public List<TransactionKeys> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
                    final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
                    final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    final int _cursorIndexOfAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "after");
                    final int _cursorIndexOfBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "before");
                    // Pre-sized to the row count; with no rows the result is an empty list, not
                    // null.
                    final List<TransactionKeys> _result = new ArrayList<TransactionKeys>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TransactionKeys _item;
                        final int _tmpWalletId;
                        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                        final int _tmpTokenId;
                        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
                        final int _tmpPage;
                        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                        final Integer _tmpAfter;
                        // `isNull` must come first because `getInt` cannot express NULL. Without
                        // it, a missing value would read as a number instead of null.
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
                        _item = new TransactionKeys(_tmpWalletId, _tmpTokenId, _tmpPage, _tmpAfter, _tmpBefore);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the pooled statement even if mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Every column maps to a primitive, Integer or String, so no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
