/*
 * Maps Wallet and Token entities to and from SQLite rows through Room, and exposes each operation
 * as a suspend-style call that finishes through a Continuation. Writes use reusable insertion
 * adapters or shared UPDATE and DELETE statements, and each write runs inside its own transaction
 * through CoroutinesRoom.execute. Reads load the wallets first and then fill every wallet's token
 * list with one batched IN query keyed by wallet id, with both steps in one transaction. Every
 * member works on the single RoomDatabase passed to the constructor. bindToken and the cursor
 * converter keep the twelve token columns in one order for writing and reading.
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

import io.fenlenix.neeowallet.model.database.entity.ExchangeRate;
import io.fenlenix.neeowallet.model.database.entity.Token;
import io.fenlenix.neeowallet.model.database.entity.Wallet;
import io.fenlenix.neeowallet.model.database.entity.WalletWithTokens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the wallets table and the tokens each wallet holds, joined by tokens.wallet_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDao_Impl implements WalletDao {
    // The database that every adapter, statement and query runs against; it is set once in the
    // constructor and never replaced.
    private final RoomDatabase __db;

    // Token inserter that overwrites any row whose key clashes; only insertTokens uses it.
    private final EntityInsertionAdapter<Token> __insertionAdapterOfToken;

    // Token inserter that skips any row whose key clashes; only insertOnlyNewTokens uses it.
    private final EntityInsertionAdapter<Token> __insertionAdapterOfToken_1;

    // Wallet inserter with REPLACE, so a stored wallet with the same id is overwritten by the
    // incoming one.
    private final EntityInsertionAdapter<Wallet> __insertionAdapterOfWallet;

    // Shared statements are reusable; each use must pair acquire with release, as the update and
    // clear methods do in their finally blocks.
    private final SharedSQLiteStatement __preparedStmtOfClearWallets;

    private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

    private final SharedSQLiteStatement __preparedStmtOfUpdateWalletName;

    // Only builds the adapters and statement holders; no SQL is run against the database here.
    public WalletDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // insertTokens: REPLACE overwrites a stored token of the same id and wallet.
        this.__insertionAdapterOfToken = new EntityInsertionAdapter<Token>(__db) {
            @Override
            public String createQuery() {
                // The IGNORE adapter below repeats this column list, so a column added here must
                // also be added there and in bindToken at the matching index.
                return "INSERT OR REPLACE INTO `tokens` (`id`,`wallet_id`,`name`,`short_name`,`icon_url`,"
                        + "`balance`,`color_start`,`color_end`,`is_visible`,`blockchain_type`,`amount`,`status`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Token value) {
                // Both token adapters bind through the same helper, so REPLACE and IGNORE inserts
                // write identical values for the same Token.
                bindToken(stmt, value);
            }
        };
        // insertOnlyNewTokens: IGNORE leaves a stored token untouched and only adds new ones.
        this.__insertionAdapterOfToken_1 = new EntityInsertionAdapter<Token>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `tokens` (`id`,`wallet_id`,`name`,`short_name`,`icon_url`,"
                        + "`balance`,`color_start`,`color_end`,`is_visible`,`blockchain_type`,`amount`,`status`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Token value) {
                bindToken(stmt, value);
            }
        };
        this.__insertionAdapterOfWallet = new EntityInsertionAdapter<Wallet>(__db) {
            @Override
            public String createQuery() {
                // The id is bound from the entity itself, so the caller's id decides which stored
                // wallet a REPLACE overwrites.
                return "INSERT OR REPLACE INTO `wallets` (`id`,`address`,`title`,`is_exchanger`,"
                        + "`blockchain_type`,`color_code`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Wallet value) {
                stmt.bindLong(1, value.getId());
                if (value.getAddress() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddress());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0; reading treats any non-zero value as true, so the
                // value round-trips.
                _tmp = value.isExchanger() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getBlockchainType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBlockchainType());
                }
                // The colour code is an int widened to a long for binding, so no value is lost.
                stmt.bindLong(6, value.getColorCode());
            }
        };
        this.__preparedStmtOfClearWallets = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // clearWallets binds 1 or 0 here, so one call removes either every exchanger
                // wallet or every other wallet, never both groups.
                final String _query = "DELETE FROM wallets WHERE is_exchanger = ?";
                return _query;
            }
        };
        // The token of a wallet is keyed by its id (the currency id) and wallet_id.
        this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tokens SET balance = ? WHERE id = ? AND wallet_id = ?";
                return _query;
            }
        };
        // The wallet's name is its title column.
        this.__preparedStmtOfUpdateWalletName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE wallets SET title = ? WHERE id = ?";
                return _query;
            }
        };
    }

    // Bind indexes 1 to 12 follow the column list of both token inserts; the embedded exchange
    // rate fills amount and status.
    private static void bindToken(final SupportSQLiteStatement stmt, final Token value) {
        // id and wallet id are primitives, so they never need a null branch and are always bound.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalletId());
        if (value.getName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getName());
        }
        if (value.getShortName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getShortName());
        }
        if (value.getIconUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getIconUrl());
        }
        // The balance is bound as text, so it is stored exactly as the string given, with no
        // numeric rounding.
        if (value.getBalance() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getBalance());
        }
        if (value.getColorStart() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getColorStart());
        }
        if (value.getColorEnd() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getColorEnd());
        }
        final int _tmp;
        _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getBlockchainType() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getBlockchainType());
        }
        // A null exchange rate writes NULL into both amount and status; reading that row back
        // yields an ExchangeRate holding two nulls, not a null rate.
        final ExchangeRate _tmpExchangeRate = value.getExchangeRate();
        if (_tmpExchangeRate != null) {
            if (_tmpExchangeRate.getAmount() == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindString(11, _tmpExchangeRate.getAmount());
            }
            if (_tmpExchangeRate.getStatus() == null) {
                stmt.bindNull(12);
            } else {
                stmt.bindString(12, _tmpExchangeRate.getStatus());
            }
        } else {
            stmt.bindNull(11);
            stmt.bindNull(12);
        }
    }

    @Override
    public Object insertTokens(final List<Token> tokens, final Continuation<? super Unit> continuation) {
        // The true flag runs the callable on Room's transaction executor, and the callable then
        // opens its own transaction around the whole batch.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All tokens go into one transaction: if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls every row back. An
                // empty list commits nothing.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfToken.insert(tokens);
                    // Must come after the last insert and before endTransaction; without it
                    // endTransaction discards the inserts.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOnlyNewTokens(final List<Token> tokens,
                                      final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // With IGNORE, a token already stored keeps its balance, visibility and
                    // exchange rate, and the incoming values for it are dropped without error.
                    __insertionAdapterOfToken_1.insert(tokens);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertWallets(final List<Wallet> wallets, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every wallet in the list is written in one commit, with the same rollback on
                    // failure as the token inserts.
                    __insertionAdapterOfWallet.insert(wallets);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // The lambda passes this instance and the transaction's continuation to the default body, so
    // its suspend calls run inside the transaction that withTransaction opens.
    @Override
    public Object insertWalletsWithOnlyNewTokens(final List<WalletWithTokens> walletsWithTokens,
                                                 final Continuation<? super Unit> continuation) {
        // The interface's default body runs inside withTransaction, so the wallets and their
        // tokens commit together or not at all.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> WalletDao.DefaultImpls
                .insertWalletsWithOnlyNewTokens(WalletDao_Impl.this, walletsWithTokens, __cont),
                continuation);
    }

    @Override
    public Object clearWallets(final boolean isExchanger, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before binding and released in the finally block, so
                // it returns for reuse even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearWallets.acquire();
                int _argIndex = 1;
                final int _tmp;
                _tmp = isExchanger ? 1 : 0;
                // For example, clearWallets(true) binds 1 and deletes only the rows stored with
                // is_exchanger 1.
                _stmt.bindLong(_argIndex, _tmp);
                __db.beginTransaction();
                try {
                    // The row count returned is ignored, so deleting zero rows is not an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, so the statement is not handed back
                    // while the transaction is still open.
                    __preparedStmtOfClearWallets.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateBalance(final int walletId, final int currencyId, final String balance,
                                final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance.acquire();
                int _argIndex = 1;
                // A null balance writes SQL NULL into the column rather than failing.
                if (balance == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, balance);
                }
                // The SQL lists balance, id, then wallet_id, so currencyId goes to index 2 and
                // walletId to index 3, the reverse of the parameter order. For example,
                // updateBalance(7, 3, "1.5") sets balance '1.5' on the token with id 3 in wallet
                // 7.
                _argIndex = 2;
                _stmt.bindLong(_argIndex, currencyId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, walletId);
                __db.beginTransaction();
                try {
                    // When no token matches the pair of ids, no row changes and no error is
                    // raised; a missing token is not inserted.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateBalance.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateWalletName(final int walletId, final String walletName,
                                   final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWalletName.acquire();
                int _argIndex = 1;
                if (walletName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, walletName);
                }
                _argIndex = 2;
                // walletId is bound second to match the WHERE id placeholder, after the new title.
                _stmt.bindLong(_argIndex, walletId);
                __db.beginTransaction();
                try {
                    // An unknown walletId updates no rows and raises no error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateWalletName.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getWalletsWithTokens(final boolean isExchanger,
                                       final Continuation<? super List<WalletWithTokens>> continuation) {
        // The query is acquired and bound on the calling thread before the callable is handed off;
        // the callable's finally block releases it.
        final String _sql = "SELECT * FROM wallets WHERE is_exchanger = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isExchanger ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The signal is passed to CoroutinesRoom.execute so that cancelling the coroutine can stop
        // a running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The wallets and their tokens are read in one transaction, so both come from the same
        // state of the database.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<WalletWithTokens>>() {
            @Override
            public List<WalletWithTokens> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Throwing lookups mean every wallet column must be present in the result,
                        // unlike the token converter, which tolerates missing columns.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfIsExchanger = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exchanger");
                        final int _cursorIndexOfBlockchainType = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_type");
                        final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
                        // Maps each wallet id to the same list object that is stored in its
                        // WalletWithTokens, so filling the map later fills the result items in
                        // place.
                        final HashMap<Integer, ArrayList<Token>> _collectionTokens = new HashMap<Integer, ArrayList<Token>>();
                        // Sized from the cursor's row count, so the list holds one item per wallet
                        // row.
                        final List<WalletWithTokens> _result = new ArrayList<WalletWithTokens>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Wallet _tmpWallet;
                            _tmpWallet = new Wallet();
                            _tmpWallet.setId(_cursor.getInt(_cursorIndexOfId));
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpWallet.setAddress(null);
                            } else {
                                _tmpWallet.setAddress(_cursor.getString(_cursorIndexOfAddress));
                            }
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpWallet.setTitle(null);
                            } else {
                                _tmpWallet.setTitle(_cursor.getString(_cursorIndexOfTitle));
                            }
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExchanger);
                            _tmpWallet.setExchanger(_tmp_1 != 0);
                            if (_cursor.isNull(_cursorIndexOfBlockchainType)) {
                                _tmpWallet.setBlockchainType(null);
                            } else {
                                _tmpWallet.setBlockchainType(_cursor.getString(_cursorIndexOfBlockchainType));
                            }
                            _tmpWallet.setColorCode(_cursor.getInt(_cursorIndexOfColorCode));
                            // The list starts empty and is filled only after the loop. If two rows
                            // shared an id, put would replace the earlier list in the map, and
                            // that earlier list would stay empty.
                            final ArrayList<Token> _tmpTokensCollection = new ArrayList<Token>();
                            _collectionTokens.put(_tmpWallet.getId(), _tmpTokensCollection);
                            final WalletWithTokens _item;
                            _item = new WalletWithTokens();
                            _item.setWallet(_tmpWallet);
                            _item.setTokens(_tmpTokensCollection);
                            _result.add(_item);
                        }
                        // Must run after the loop has collected every wallet id; until then each
                        // token list is empty. One IN query serves all wallets instead of one
                        // query per wallet.
                        __fetchRelationshiptokens(_collectionTokens);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the query released even when mapping a row
                        // throws.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTokensByWallet(final int walletId, final Continuation<? super List<Token>> continuation) {
        // An unknown walletId matches no rows and returns an empty list.
        final String _sql = "SELECT * FROM tokens WHERE wallet_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, walletId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Token>>() {
            @Override
            public List<Token> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Pre-sized from the row count; each row is converted by the lenient
                        // converter, so missing columns leave Token defaults.
                        final List<Token> _result = new ArrayList<Token>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            _result.add(__entityCursorConverter_Token(_cursor));
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Fills each wallet's token list from the tokens table, matched by wallet_id; a wallet with no
    // stored tokens keeps an empty list.
    private void __fetchRelationshiptokens(final HashMap<Integer, ArrayList<Token>> _map) {
        // No wallets matched, so there is nothing to fetch, and an IN clause with no values is
        // never built.
        if (_map.isEmpty()) {
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM `tokens` WHERE `wallet_id` IN (");
        final int _inputSize = _map.size();
        // One placeholder per wallet id; for example, three ids build IN (?,?,?).
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append(_i == 0 ? "?" : ",?");
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The declared argument count equals the number of placeholders just written, so every
        // index bound below exists.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Ids are bound in keySet order; the order does not matter for IN, only that the count
        // matches the placeholders.
        for (Integer _item : _map.keySet()) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // No transaction is opened here, so this query runs inside whatever transaction the caller
        // holds; getWalletsWithTokens calls it inside its own.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "wallet_id");
            // If the result has no wallet_id column, the method returns and every token list stays
            // empty; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final int _tmpKey = _cursor.getInt(_itemKeyIndex);
                final ArrayList<Token> _tmpRelation = _map.get(_tmpKey);
                // A row whose wallet_id has no entry in the map is skipped rather than added to
                // any list.
                if (_tmpRelation != null) {
                    _tmpRelation.add(__entityCursorConverter_Token(_cursor));
                }
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    // Reads one tokens row; the embedded exchange rate is rebuilt from amount and status.
    private Token __entityCursorConverter_Token(final Cursor cursor) {
        // getColumnIndex returns -1 for an absent column, and each field below is set only when
        // its column exists, so an absent column leaves that field at its Token default.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfWalletId = CursorUtil.getColumnIndex(cursor, "wallet_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfShortName = CursorUtil.getColumnIndex(cursor, "short_name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndex(cursor, "icon_url");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndex(cursor, "balance");
        final int _cursorIndexOfColorStart = CursorUtil.getColumnIndex(cursor, "color_start");
        final int _cursorIndexOfColorEnd = CursorUtil.getColumnIndex(cursor, "color_end");
        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(cursor, "is_visible");
        final int _cursorIndexOfBlockchainType = CursorUtil.getColumnIndex(cursor, "blockchain_type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(cursor, "amount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
        final Token _entity;
        _entity = new Token();
        if (_cursorIndexOfId != -1) {
            _entity.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfWalletId != -1) {
            _entity.setWalletId(cursor.getInt(_cursorIndexOfWalletId));
        }
        if (_cursorIndexOfName != -1) {
            _entity.setName(cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfShortName != -1) {
            _entity.setShortName(cursor.isNull(_cursorIndexOfShortName) ? null : cursor.getString(_cursorIndexOfShortName));
        }
        if (_cursorIndexOfIconUrl != -1) {
            _entity.setIconUrl(cursor.isNull(_cursorIndexOfIconUrl) ? null : cursor.getString(_cursorIndexOfIconUrl));
        }
        if (_cursorIndexOfBalance != -1) {
            _entity.setBalance(cursor.isNull(_cursorIndexOfBalance) ? null : cursor.getString(_cursorIndexOfBalance));
        }
        if (_cursorIndexOfColorStart != -1) {
            _entity.setColorStart(cursor.isNull(_cursorIndexOfColorStart) ? null : cursor.getString(_cursorIndexOfColorStart));
        }
        if (_cursorIndexOfColorEnd != -1) {
            _entity.setColorEnd(cursor.isNull(_cursorIndexOfColorEnd) ? null : cursor.getString(_cursorIndexOfColorEnd));
        }
        if (_cursorIndexOfIsVisible != -1) {
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIsVisible);
            // Any non-zero stored value reads as visible, matching the 1 or 0 written by
            // bindToken.
            _entity.setVisible(_tmp != 0);
        }
        if (_cursorIndexOfBlockchainType != -1) {
            _entity.setBlockchainType(cursor.isNull(_cursorIndexOfBlockchainType) ? null : cursor.getString(_cursorIndexOfBlockchainType));
        }
        final String _tmpAmount;
        // Amount and status are first read into locals because ExchangeRate takes both in its
        // constructor; an absent column and an SQL NULL both give null.
        if (_cursorIndexOfAmount == -1 || cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
        } else {
            _tmpAmount = cursor.getString(_cursorIndexOfAmount);
        }
        final String _tmpStatus;
        if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
        } else {
            _tmpStatus = cursor.getString(_cursorIndexOfStatus);
        }
        // A new ExchangeRate is always set, even when both columns are null or absent.
        _entity.setExchangeRate(new ExchangeRate(_tmpAmount, _tmpStatus));
        return _entity;
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list because this DAO declares no type converters; its columns bind and
        // read as primitives, strings or booleans.
        return Collections.emptyList();
    }
}
