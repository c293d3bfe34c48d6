/*
 * Implements CurrentStockDao over a RoomDatabase by pairing each DAO method with an adapter or SQL
 * statement built once in the constructor. Writes run inside a transaction that is marked
 * successful only after the statement executes, so an exception rolls the write back. Reads run a
 * pooled query and copy each cursor row into a new CurrentStockDetails, looking columns up by
 * name. Shared statements are acquired per call and released in finally after the transaction
 * ends, so the next call can reuse them. In every adapter the binding indices follow the column
 * order of its SQL text.
 */
package com.ap.anganwadi.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentStockDao_Impl implements CurrentStockDao {
  // Every adapter and statement below is bound to this database, which also opens the transactions
  // and runs the queries.
  private final RoomDatabase __db;

  // Adapter for insertAll; its INSERT OR REPLACE overwrites a row whose column_id already exists.
  private final EntityInsertionAdapter __insertionAdapterOfCurrentStockDetails;

  // Adapter for addCurrentStock, with the same columns and binding as above but INSERT OR ABORT,
  // so a duplicate column_id raises a constraint error instead of overwriting.
  private final EntityInsertionAdapter __insertionAdapterOfCurrentStockDetails_1;

  // Deletes by primary key only; used by delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCurrentStockDetails;

  // Each SharedSQLiteStatement lets one compiled statement be reused across calls; each method
  // acquires it and must release it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentStockDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentStock;

  public CurrentStockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentStockDetails = new EntityInsertionAdapter<CurrentStockDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a column_id of 0 into NULL, so SQLite assigns the next rowid. A new
        // object with column_id 0 is inserted as a fresh row, while one with column_id 5 replaces
        // row 5 if that row exists.
        return "INSERT OR REPLACE INTO `CurrentStockDetails`(`column_id`,`BATCH_NO`,`PACK_TYPE`,`PACK_QTY_ML`,`PACKS`,`LTRS`,`UNIQUE_ID`,`UNION_TXN_ID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentStockDetails value) {
        // Indices 1 to 8 must stay in the same order as the column list in createQuery; each null
        // string is bound as NULL rather than passed to bindString.
        stmt.bindLong(1, value.getColumn_id());
        if (value.getBatchNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatchNo());
        }
        if (value.getPackType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackType());
        }
        if (value.getPackQtyMl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackQtyMl());
        }
        if (value.getPacks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPacks());
        }
        if (value.getLtrs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLtrs());
        }
        if (value.getUNIQUE_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUNIQUE_ID());
        }
        if (value.getUNION_TXN_ID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUNION_TXN_ID());
        }
      }
    };
    this.__insertionAdapterOfCurrentStockDetails_1 = new EntityInsertionAdapter<CurrentStockDetails>(__db) {
      @Override
      public String createQuery() {
        // Identical to the REPLACE adapter except for ABORT: inserting column_id 5 when row 5
        // exists throws and leaves the table unchanged.
        return "INSERT OR ABORT INTO `CurrentStockDetails`(`column_id`,`BATCH_NO`,`PACK_TYPE`,`PACK_QTY_ML`,`PACKS`,`LTRS`,`UNIQUE_ID`,`UNION_TXN_ID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentStockDetails value) {
        stmt.bindLong(1, value.getColumn_id());
        if (value.getBatchNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatchNo());
        }
        if (value.getPackType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackType());
        }
        if (value.getPackQtyMl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackQtyMl());
        }
        if (value.getPacks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPacks());
        }
        if (value.getLtrs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLtrs());
        }
        if (value.getUNIQUE_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUNIQUE_ID());
        }
        if (value.getUNION_TXN_ID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUNION_TXN_ID());
        }
      }
    };
    this.__deletionAdapterOfCurrentStockDetails = new EntityDeletionOrUpdateAdapter<CurrentStockDetails>(__db) {
      @Override
      public String createQuery() {
        // Only column_id is matched, so the other fields of the passed object are ignored, and an
        // object whose id matches no row deletes nothing.
        return "DELETE FROM `CurrentStockDetails` WHERE `column_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentStockDetails value) {
        stmt.bindLong(1, value.getColumn_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM currentstockdetails";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurrentStockDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound as a string. LIKE compares it to the text form of the
        // integer key, so "12" matches row 12, and % or _ in the argument widen the match.
        final String _query = "DELETE FROM currentstockdetails WHERE column_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCurrentStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The exact = match on BATCH_NO updates every row that shares that batch number, not just
        // one.
        final String _query = "UPDATE currentstockdetails SET  PACKS=?, LTRS=? WHERE BATCH_NO =?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CurrentStockDetails> currentStockDetailsList) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a
    // failure on any element of the list discards every element already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentStockDetails.insert(currentStockDetailsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addCurrentStock(CurrentStockDetails currentStockDetails) {
    __db.beginTransaction();
    try {
      // Same transaction pattern for a single row, using the ABORT adapter.
      __insertionAdapterOfCurrentStockDetails_1.insert(currentStockDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CurrentStockDetails currentStockDetails) {
    __db.beginTransaction();
    try {
      // handle binds the object's column_id and runs the delete.
      __deletionAdapterOfCurrentStockDetails.handle(currentStockDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteCurrentStockDetails(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentStockDetails.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and LIKE NULL is never true, so no rows are deleted.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCurrentStockDetails.release(_stmt);
    }
  }

  @Override
  public void updateCurrentStock(String Packs, String ltrs, String bID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentStock.acquire();
    __db.beginTransaction();
    try {
      // Arguments bind in SQL order: PACKS, then LTRS, then the batch number for the WHERE clause.
      int _argIndex = 1;
      if (Packs == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, Packs);
      }
      _argIndex = 2;
      if (ltrs == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ltrs);
      }
      _argIndex = 3;
      // A null bID binds NULL, and BATCH_NO = NULL is never true, so nothing is updated.
      if (bID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, bID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCurrentStock.release(_stmt);
    }
  }

  @Override
  public List<CurrentStockDetails> getCurrentStocksList() {
    final String _sql = "SELECT * FROM currentstockdetails";
    // A pooled query object with zero arguments, released in finally together with closing the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfColumnId = _cursor.getColumnIndexOrThrow("column_id");
      final int _cursorIndexOfBatchNo = _cursor.getColumnIndexOrThrow("BATCH_NO");
      final int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("PACK_TYPE");
      final int _cursorIndexOfPackQtyMl = _cursor.getColumnIndexOrThrow("PACK_QTY_ML");
      final int _cursorIndexOfPacks = _cursor.getColumnIndexOrThrow("PACKS");
      final int _cursorIndexOfLtrs = _cursor.getColumnIndexOrThrow("LTRS");
      final int _cursorIndexOfUNIQUEID = _cursor.getColumnIndexOrThrow("UNIQUE_ID");
      final int _cursorIndexOfUNIONTXNID = _cursor.getColumnIndexOrThrow("UNION_TXN_ID");
      // Capacity is preset to the row count, and rows are appended in cursor order, which is
      // unspecified because the query has no ORDER BY.
      final List<CurrentStockDetails> _result = new ArrayList<CurrentStockDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentStockDetails _item;
        _item = new CurrentStockDetails();
        final int _tmpColumn_id;
        _tmpColumn_id = _cursor.getInt(_cursorIndexOfColumnId);
        _item.setColumn_id(_tmpColumn_id);
        final String _tmpBatchNo;
        _tmpBatchNo = _cursor.getString(_cursorIndexOfBatchNo);
        _item.setBatchNo(_tmpBatchNo);
        final String _tmpPackType;
        _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
        _item.setPackType(_tmpPackType);
        final String _tmpPackQtyMl;
        _tmpPackQtyMl = _cursor.getString(_cursorIndexOfPackQtyMl);
        _item.setPackQtyMl(_tmpPackQtyMl);
        final String _tmpPacks;
        _tmpPacks = _cursor.getString(_cursorIndexOfPacks);
        _item.setPacks(_tmpPacks);
        final String _tmpLtrs;
        _tmpLtrs = _cursor.getString(_cursorIndexOfLtrs);
        _item.setLtrs(_tmpLtrs);
        final String _tmpUNIQUE_ID;
        _tmpUNIQUE_ID = _cursor.getString(_cursorIndexOfUNIQUEID);
        _item.setUNIQUE_ID(_tmpUNIQUE_ID);
        final String _tmpUNION_TXN_ID;
        _tmpUNION_TXN_ID = _cursor.getString(_cursorIndexOfUNIONTXNID);
        _item.setUNION_TXN_ID(_tmpUNION_TXN_ID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CurrentStockDetails getCurrentStock(String bid) {
    // Because this uses LIKE rather than =, SQLite by default matches ASCII letters
    // case-insensitively and treats % and _ in bid as wildcards.
    final String _sql = "SELECT * FROM currentstockdetails WHERE  BATCH_NO LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColumnId = _cursor.getColumnIndexOrThrow("column_id");
      final int _cursorIndexOfBatchNo = _cursor.getColumnIndexOrThrow("BATCH_NO");
      final int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("PACK_TYPE");
      final int _cursorIndexOfPackQtyMl = _cursor.getColumnIndexOrThrow("PACK_QTY_ML");
      final int _cursorIndexOfPacks = _cursor.getColumnIndexOrThrow("PACKS");
      final int _cursorIndexOfLtrs = _cursor.getColumnIndexOrThrow("LTRS");
      final int _cursorIndexOfUNIQUEID = _cursor.getColumnIndexOrThrow("UNIQUE_ID");
      final int _cursorIndexOfUNIONTXNID = _cursor.getColumnIndexOrThrow("UNION_TXN_ID");
      final CurrentStockDetails _result;
      // Only the first matching row is copied, and if several rows share the batch number, which
      // one comes first is unspecified; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new CurrentStockDetails();
        final int _tmpColumn_id;
        _tmpColumn_id = _cursor.getInt(_cursorIndexOfColumnId);
        _result.setColumn_id(_tmpColumn_id);
        final String _tmpBatchNo;
        _tmpBatchNo = _cursor.getString(_cursorIndexOfBatchNo);
        _result.setBatchNo(_tmpBatchNo);
        final String _tmpPackType;
        _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
        _result.setPackType(_tmpPackType);
        final String _tmpPackQtyMl;
        _tmpPackQtyMl = _cursor.getString(_cursorIndexOfPackQtyMl);
        _result.setPackQtyMl(_tmpPackQtyMl);
        final String _tmpPacks;
        _tmpPacks = _cursor.getString(_cursorIndexOfPacks);
        _result.setPacks(_tmpPacks);
        final String _tmpLtrs;
        _tmpLtrs = _cursor.getString(_cursorIndexOfLtrs);
        _result.setLtrs(_tmpLtrs);
        final String _tmpUNIQUE_ID;
        _tmpUNIQUE_ID = _cursor.getString(_cursorIndexOfUNIQUEID);
        _result.setUNIQUE_ID(_tmpUNIQUE_ID);
        final String _tmpUNION_TXN_ID;
        _tmpUNION_TXN_ID = _cursor.getString(_cursorIndexOfUNIONTXNID);
        _result.setUNION_TXN_ID(_tmpUNION_TXN_ID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
