/*
 * Stores, removes and reads StockDistributionDetails rows in SQLite through Room. The constructor
 * builds one reusable statement object per write operation, all bound to the same RoomDatabase.
 * Each write method runs its statement inside a transaction that is committed only if no exception
 * escapes. getStockDistributionList maps every row back into a new entity. The stockList field
 * goes through ProductTypeConverters in both directions: to a string when written and back to a
 * list when read.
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

public final class StockDistributionDao_Impl implements StockDistributionDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions in this class
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insertAll; its INSERT OR REPLACE overwrites any existing row whose key collides
   * instead of failing.
   */
  private final EntityInsertionAdapter<StockDistributionDetails> __insertionAdapterOfStockDistributionDetails;

  /**
   * Adapter behind addStockDistribution; its INSERT OR ABORT makes a key collision throw, so the
   * existing row is left untouched.
   */
  private final EntityInsertionAdapter<StockDistributionDetails> __insertionAdapterOfStockDistributionDetails_1;

  /**
   * Deletes by column_id only, so the other fields of the passed entity have no effect on which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<StockDistributionDetails> __deletionAdapterOfStockDistributionDetails;

  /**
   * Shared statement that is compiled once and reused; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for deleting by a LIKE pattern on column_id; it follows the same acquire and
   * release rule as the one above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStockDistribution;

  public StockDistributionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockDistributionDetails = new EntityInsertionAdapter<StockDistributionDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a column_id of 0 into NULL so SQLite assigns a key, while any nonzero
        // id is written as given; for example, id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `StockDistributionDetails`(`column_id`,`awcId`,`districtId`,`stockPointId`,`month`,`year`,`benId`,`benType`,`benName`,`benUid`,`insertedBy`,`latitude`,`longitude`,`bioAuthId`,`isRecordOffline`,`stockList`,`verificationPhoto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDistributionDetails value) {
        // Bind positions 1 to 17 must follow the column order in the query above; a null field is
        // bound as NULL rather than skipped, so positions never shift.
        stmt.bindLong(1, value.getColumn_id());
        if (value.getAwcId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAwcId());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictId());
        }
        if (value.getStockPointId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStockPointId());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getYear());
        }
        if (value.getBenId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBenId());
        }
        if (value.getBenType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBenType());
        }
        if (value.getBenName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBenName());
        }
        if (value.getBenUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBenUid());
        }
        if (value.getInsertedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInsertedBy());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitude());
        }
        if (value.getBioAuthId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBioAuthId());
        }
        if (value.getIsRecordOffline() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIsRecordOffline());
        }
        // The list is stored as one text column; if the converter returns null, the column is set
        // to NULL.
        final String _tmp = ProductTypeConverters.stockListToString(value.getStockList());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        if (value.getVerificationPhoto() == null) {
          stmt.bindNull(17);
        } else {
          // The photo bytes are stored as a BLOB in the last position.
          stmt.bindBlob(17, value.getVerificationPhoto());
        }
      }
    };
    this.__insertionAdapterOfStockDistributionDetails_1 = new EntityInsertionAdapter<StockDistributionDetails>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif rule as the REPLACE query; only the conflict action differs.
        return "INSERT OR ABORT INTO `StockDistributionDetails`(`column_id`,`awcId`,`districtId`,`stockPointId`,`month`,`year`,`benId`,`benType`,`benName`,`benUid`,`insertedBy`,`latitude`,`longitude`,`bioAuthId`,`isRecordOffline`,`stockList`,`verificationPhoto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDistributionDetails value) {
        stmt.bindLong(1, value.getColumn_id());
        if (value.getAwcId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAwcId());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictId());
        }
        if (value.getStockPointId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStockPointId());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getYear());
        }
        if (value.getBenId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBenId());
        }
        if (value.getBenType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBenType());
        }
        if (value.getBenName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBenName());
        }
        if (value.getBenUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBenUid());
        }
        if (value.getInsertedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInsertedBy());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitude());
        }
        if (value.getBioAuthId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBioAuthId());
        }
        if (value.getIsRecordOffline() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIsRecordOffline());
        }
        final String _tmp = ProductTypeConverters.stockListToString(value.getStockList());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        if (value.getVerificationPhoto() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, value.getVerificationPhoto());
        }
      }
    };
    this.__deletionAdapterOfStockDistributionDetails = new EntityDeletionOrUpdateAdapter<StockDistributionDetails>(__db) {
      @Override
      public String createQuery() {
        // column_id is used as the row identity here, matching the key that the insert queries
        // write.
        return "DELETE FROM `StockDistributionDetails` WHERE `column_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDistributionDetails value) {
        stmt.bindLong(1, value.getColumn_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockDistributionDetails";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStockDistribution = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares column_id as text, and SQLite treats % and _ as wildcards, so a pattern of
        // "1%" removes rows 1, 10, 12 and so on, while "12" removes only row 12.
        final String _query = "DELETE FROM StockDistributionDetails WHERE column_id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<StockDistributionDetails> stockDistributionList) {
    // The whole list is inserted in one transaction, so if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockDistributionDetails.insert(stockDistributionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addStockDistribution(StockDistributionDetails stockDistributionDetails) {
    __db.beginTransaction();
    try {
      // A key conflict throws from the ABORT insert; the exception propagates after
      // endTransaction, and nothing is stored.
      __insertionAdapterOfStockDistributionDetails_1.insert(stockDistributionDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StockDistributionDetails stockDistributionDetails) {
    __db.beginTransaction();
    try {
      // If no row has this column_id, handle deletes nothing and the transaction still commits.
      __deletionAdapterOfStockDistributionDetails.handle(stockDistributionDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released in finally, so it is
    // returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this empties the table; the number of rows affected is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteStockDistribution(String benIds) {
    // The value passed in is matched against column_id, not against benId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStockDistribution.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding NULL makes the LIKE comparison evaluate to NULL for every row, so no row is
      // deleted.
      if (benIds == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, benIds);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, so the statement is handed back only once the
      // transaction is closed.
      __preparedStmtOfDeleteStockDistribution.release(_stmt);
    }
  }

  @Override
  public List<StockDistributionDetails> getStockDistributionList() {
    // SQLite table names are case-insensitive, so this lower-case name reaches the same table that
    // the other queries write.
    final String _sql = "SELECT * FROM stockdistributiondetails";
    // The query has no placeholders, so zero arguments are declared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs without an explicit transaction and returns a cursor that must be closed in
    // finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index lookup throws IllegalArgumentException if the column is absent, so a schema
      // mismatch fails before any row is read.
      final int _cursorIndexOfColumnId = _cursor.getColumnIndexOrThrow("column_id");
      final int _cursorIndexOfAwcId = _cursor.getColumnIndexOrThrow("awcId");
      final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
      final int _cursorIndexOfStockPointId = _cursor.getColumnIndexOrThrow("stockPointId");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfBenId = _cursor.getColumnIndexOrThrow("benId");
      final int _cursorIndexOfBenType = _cursor.getColumnIndexOrThrow("benType");
      final int _cursorIndexOfBenName = _cursor.getColumnIndexOrThrow("benName");
      final int _cursorIndexOfBenUid = _cursor.getColumnIndexOrThrow("benUid");
      final int _cursorIndexOfInsertedBy = _cursor.getColumnIndexOrThrow("insertedBy");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfBioAuthId = _cursor.getColumnIndexOrThrow("bioAuthId");
      final int _cursorIndexOfIsRecordOffline = _cursor.getColumnIndexOrThrow("isRecordOffline");
      final int _cursorIndexOfStockList = _cursor.getColumnIndexOrThrow("stockList");
      final int _cursorIndexOfVerificationPhoto = _cursor.getColumnIndexOrThrow("verificationPhoto");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<StockDistributionDetails> _result = new ArrayList<StockDistributionDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockDistributionDetails _item;
        _item = new StockDistributionDetails();
        // column_id is read with getInt, although it is written with bindLong; a NULL value reads
        // back as 0.
        _item.setColumn_id(_cursor.getInt(_cursorIndexOfColumnId));
        // getString returns null for NULL columns, so null text fields written by the insert
        // adapters come back as null.
        _item.setAwcId(_cursor.getString(_cursorIndexOfAwcId));
        _item.setDistrictId(_cursor.getString(_cursorIndexOfDistrictId));
        _item.setStockPointId(_cursor.getString(_cursorIndexOfStockPointId));
        _item.setMonth(_cursor.getString(_cursorIndexOfMonth));
        _item.setYear(_cursor.getString(_cursorIndexOfYear));
        _item.setBenId(_cursor.getString(_cursorIndexOfBenId));
        _item.setBenType(_cursor.getString(_cursorIndexOfBenType));
        _item.setBenName(_cursor.getString(_cursorIndexOfBenName));
        _item.setBenUid(_cursor.getString(_cursorIndexOfBenUid));
        _item.setInsertedBy(_cursor.getString(_cursorIndexOfInsertedBy));
        _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
        _item.setBioAuthId(_cursor.getString(_cursorIndexOfBioAuthId));
        _item.setIsRecordOffline(_cursor.getString(_cursorIndexOfIsRecordOffline));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStockList);
        // stringToStockList reverses the conversion applied during inserts, rebuilding the list
        // from the stored text.
        _item.setStockList(ProductTypeConverters.stringToStockList(_tmp));
        // The photo bytes come back as the stored BLOB, or null if none was written.
        _item.setVerificationPhoto(_cursor.getBlob(_cursorIndexOfVerificationPhoto));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are both released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
