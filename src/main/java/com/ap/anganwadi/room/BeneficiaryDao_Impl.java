/*
 * Implements BeneficiaryDao on a RoomDatabase by turning each method into one SQL statement on the
 * BeneficiaryDetails table. The constructor only builds the statement holders. Each write binds
 * its arguments, runs inside a transaction, and marks success before the transaction ends, so a
 * thrown exception rolls the write back. Both insert adapters share one column list and one
 * binding and differ only in their conflict clause. getBeneficiariesList maps every cursor row
 * into a new BeneficiaryDetails, looking up columns by name.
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

public final class BeneficiaryDao_Impl implements BeneficiaryDao {
  /**
   * Database whose transactions wrap every write and whose query method backs
   * getBeneficiariesList.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertAll; its INSERT OR REPLACE deletes any row that clashes on a unique key and then
   * writes the new one.
   */
  private final EntityInsertionAdapter<BeneficiaryDetails> __insertionAdapterOfBeneficiaryDetails;

  /**
   * Used by addBeneficiary; it has the same columns and binding as the adapter above but uses
   * INSERT OR ABORT, so a clash throws and nothing is written.
   */
  private final EntityInsertionAdapter<BeneficiaryDetails> __insertionAdapterOfBeneficiaryDetails_1;

  /**
   * Used by delete, which identifies the row by column_id alone.
   */
  private final EntityDeletionOrUpdateAdapter<BeneficiaryDetails> __deletionAdapterOfBeneficiaryDetails;

  /**
   * Shared statements are compiled once and reused: acquire hands out a statement and release
   * gives it back, which is why each caller releases in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBeneficiary;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Only builds the holders; no SQL runs until one of the DAO methods is called.
   */
  public BeneficiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeneficiaryDetails = new EntityInsertionAdapter<BeneficiaryDetails>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in the order bind fills them, so adding a column means changing
        // this list and bind together.
        return "INSERT OR REPLACE INTO `BeneficiaryDetails`(`column_id`,`AWC_CODE`,`AWC_NAME`,`UID_NUM`,`BEN_TYPE`,`BEN_NAME`,`BEN_ID`,`QTY_LTRS`,`MONTH`,`YEAR`,`COMPLETED`,`DISTRIBUTED_MILK`,`BALANCE_MILK`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryDetails value) {
        // nullif turns a column_id of 0 into NULL, so an entity with 0 is not stored under id 0; a
        // value such as 7 is inserted as 7.
        stmt.bindLong(1, value.getColumn_id());
        // Each string field binds SQL NULL when the Java value is null, because bindString rejects
        // null.
        if (value.getAWC_CODE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAWC_CODE());
        }
        if (value.getAWC_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAWC_NAME());
        }
        if (value.getUID_NUM() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUID_NUM());
        }
        if (value.getBEN_TYPE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBEN_TYPE());
        }
        if (value.getBEN_NAME() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBEN_NAME());
        }
        if (value.getBEN_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBEN_ID());
        }
        if (value.getQTY_LTRS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQTY_LTRS());
        }
        if (value.getMONTH() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMONTH());
        }
        if (value.getYEAR() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYEAR());
        }
        if (value.getCOMPLETED() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCOMPLETED());
        }
        if (value.getDISTRIBUTED_MILK() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDISTRIBUTED_MILK());
        }
        if (value.getBALANCE_MILK() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBALANCE_MILK());
        }
      }
    };
    this.__insertionAdapterOfBeneficiaryDetails_1 = new EntityInsertionAdapter<BeneficiaryDetails>(__db) {
      @Override
      public String createQuery() {
        // Differs from the REPLACE query only in its conflict clause.
        return "INSERT OR ABORT INTO `BeneficiaryDetails`(`column_id`,`AWC_CODE`,`AWC_NAME`,`UID_NUM`,`BEN_TYPE`,`BEN_NAME`,`BEN_ID`,`QTY_LTRS`,`MONTH`,`YEAR`,`COMPLETED`,`DISTRIBUTED_MILK`,`BALANCE_MILK`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryDetails value) {
        // This binding mirrors the REPLACE adapter field for field; keep the two in step.
        stmt.bindLong(1, value.getColumn_id());
        if (value.getAWC_CODE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAWC_CODE());
        }
        if (value.getAWC_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAWC_NAME());
        }
        if (value.getUID_NUM() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUID_NUM());
        }
        if (value.getBEN_TYPE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBEN_TYPE());
        }
        if (value.getBEN_NAME() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBEN_NAME());
        }
        if (value.getBEN_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBEN_ID());
        }
        if (value.getQTY_LTRS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQTY_LTRS());
        }
        if (value.getMONTH() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMONTH());
        }
        if (value.getYEAR() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYEAR());
        }
        if (value.getCOMPLETED() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCOMPLETED());
        }
        if (value.getDISTRIBUTED_MILK() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDISTRIBUTED_MILK());
        }
        if (value.getBALANCE_MILK() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBALANCE_MILK());
        }
      }
    };
    this.__deletionAdapterOfBeneficiaryDetails = new EntityDeletionOrUpdateAdapter<BeneficiaryDetails>(__db) {
      @Override
      public String createQuery() {
        // Deletes by column_id only, so the other fields of the passed object are ignored.
        return "DELETE FROM `BeneficiaryDetails` WHERE `column_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryDetails value) {
        stmt.bindLong(1, value.getColumn_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BeneficiaryDetails";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBeneficiary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in benId as wildcards rather than as plain characters.
        final String _query = "DELETE FROM BeneficiaryDetails WHERE BEN_ID LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateStatus fills placeholders 1 to 4 in this order: distributed milk, balance milk,
        // completed, then the id.
        final String _query = "UPDATE BeneficiaryDetails SET  DISTRIBUTED_MILK=?, BALANCE_MILK=?, COMPLETED= ? WHERE BEN_ID =?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BeneficiaryDetails> beneficiariesList) {
    // If anything throws before setTransactionSuccessful, endTransaction rolls back, so either the
    // whole list is written or none of it.
    __db.beginTransaction();
    try {
      // Inserts each element in turn through the same compiled statement.
      __insertionAdapterOfBeneficiaryDetails.insert(beneficiariesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBeneficiary(BeneficiaryDetails beneficiaryDetails) {
    __db.beginTransaction();
    try {
      // On a key clash this throws, the transaction is rolled back, and the exception reaches the
      // caller.
      __insertionAdapterOfBeneficiaryDetails_1.insert(beneficiaryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BeneficiaryDetails beneficiaryDetails) {
    __db.beginTransaction();
    try {
      // handle binds column_id and runs the delete; if no row has that id, nothing is deleted and
      // no error is raised.
      __deletionAdapterOfBeneficiaryDetails.handle(beneficiaryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction and released in the outer finally, so it goes
    // back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; running it on an empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBeneficiary(String benId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeneficiary.acquire();
    int _argIndex = 1;
    // A null benId binds NULL, and LIKE NULL is never true, so nothing is deleted.
    if (benId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, benId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBeneficiary.release(_stmt);
    }
  }

  @Override
  public void updateStatus(String distributedMilk, String balanceMilk, String completed,
      String beneficiaryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Example: updateStatus("2", "3", "N", "B7") sets DISTRIBUTED_MILK to 2, BALANCE_MILK to 3 and
    // COMPLETED to N on each row whose BEN_ID is B7.
    int _argIndex = 1;
    // A null argument binds NULL, which clears that column on the matched rows.
    if (distributedMilk == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, distributedMilk);
    }
    _argIndex = 2;
    if (balanceMilk == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, balanceMilk);
    }
    _argIndex = 3;
    if (completed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completed);
    }
    _argIndex = 4;
    // A null id binds NULL, and BEN_ID = NULL matches no row, so the update then changes nothing.
    if (beneficiaryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, beneficiaryId);
    }
    try {
      __db.beginTransaction();
      try {
        // Updates every row with that BEN_ID, not just one, and the count of affected rows is not
        // returned.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public List<BeneficiaryDetails> getBeneficiariesList() {
    // Reads run without a transaction and load all rows into memory at once.
    final String _sql = "SELECT * FROM BeneficiaryDetails";
    // The 0 is the number of bind arguments, and this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, so column order in the table does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfColumnId = _cursor.getColumnIndexOrThrow("column_id");
      final int _cursorIndexOfAWCCODE = _cursor.getColumnIndexOrThrow("AWC_CODE");
      final int _cursorIndexOfAWCNAME = _cursor.getColumnIndexOrThrow("AWC_NAME");
      final int _cursorIndexOfUIDNUM = _cursor.getColumnIndexOrThrow("UID_NUM");
      final int _cursorIndexOfBENTYPE = _cursor.getColumnIndexOrThrow("BEN_TYPE");
      final int _cursorIndexOfBENNAME = _cursor.getColumnIndexOrThrow("BEN_NAME");
      final int _cursorIndexOfBENID = _cursor.getColumnIndexOrThrow("BEN_ID");
      final int _cursorIndexOfQTYLTRS = _cursor.getColumnIndexOrThrow("QTY_LTRS");
      final int _cursorIndexOfMONTH = _cursor.getColumnIndexOrThrow("MONTH");
      final int _cursorIndexOfYEAR = _cursor.getColumnIndexOrThrow("YEAR");
      final int _cursorIndexOfCOMPLETED = _cursor.getColumnIndexOrThrow("COMPLETED");
      final int _cursorIndexOfDISTRIBUTEDMILK = _cursor.getColumnIndexOrThrow("DISTRIBUTED_MILK");
      final int _cursorIndexOfBALANCEMILK = _cursor.getColumnIndexOrThrow("BALANCE_MILK");
      // The list is presized from the row count; an empty table gives an empty list, never null.
      final List<BeneficiaryDetails> _result = new ArrayList<BeneficiaryDetails>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in cursor
      // order.
      while(_cursor.moveToNext()) {
        final BeneficiaryDetails _item;
        final int _tmpColumn_id;
        _tmpColumn_id = _cursor.getInt(_cursorIndexOfColumnId);
        // A new BeneficiaryDetails is built for each row and filled through its setters.
        _item = new BeneficiaryDetails();
        _item.setColumn_id(_tmpColumn_id);
        final String _tmpAWC_CODE;
        _tmpAWC_CODE = _cursor.getString(_cursorIndexOfAWCCODE);
        _item.setAWC_CODE(_tmpAWC_CODE);
        final String _tmpAWC_NAME;
        _tmpAWC_NAME = _cursor.getString(_cursorIndexOfAWCNAME);
        _item.setAWC_NAME(_tmpAWC_NAME);
        final String _tmpUID_NUM;
        _tmpUID_NUM = _cursor.getString(_cursorIndexOfUIDNUM);
        _item.setUID_NUM(_tmpUID_NUM);
        final String _tmpBEN_TYPE;
        _tmpBEN_TYPE = _cursor.getString(_cursorIndexOfBENTYPE);
        _item.setBEN_TYPE(_tmpBEN_TYPE);
        final String _tmpBEN_NAME;
        _tmpBEN_NAME = _cursor.getString(_cursorIndexOfBENNAME);
        _item.setBEN_NAME(_tmpBEN_NAME);
        final String _tmpBEN_ID;
        _tmpBEN_ID = _cursor.getString(_cursorIndexOfBENID);
        _item.setBEN_ID(_tmpBEN_ID);
        final String _tmpQTY_LTRS;
        _tmpQTY_LTRS = _cursor.getString(_cursorIndexOfQTYLTRS);
        _item.setQTY_LTRS(_tmpQTY_LTRS);
        final String _tmpMONTH;
        _tmpMONTH = _cursor.getString(_cursorIndexOfMONTH);
        _item.setMONTH(_tmpMONTH);
        final String _tmpYEAR;
        _tmpYEAR = _cursor.getString(_cursorIndexOfYEAR);
        _item.setYEAR(_tmpYEAR);
        final String _tmpCOMPLETED;
        _tmpCOMPLETED = _cursor.getString(_cursorIndexOfCOMPLETED);
        _item.setCOMPLETED(_tmpCOMPLETED);
        final String _tmpDISTRIBUTED_MILK;
        _tmpDISTRIBUTED_MILK = _cursor.getString(_cursorIndexOfDISTRIBUTEDMILK);
        _item.setDISTRIBUTED_MILK(_tmpDISTRIBUTED_MILK);
        final String _tmpBALANCE_MILK;
        _tmpBALANCE_MILK = _cursor.getString(_cursorIndexOfBALANCEMILK);
        _item.setBALANCE_MILK(_tmpBALANCE_MILK);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
