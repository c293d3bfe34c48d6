/*
 * Builds the SQLite store behind MyDatabase: three tables for beneficiaries, stock distributions
 * and current stock, plus a master table that holds a schema hash. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates these tables and runs the registered
 * callbacks on create and open. onOpen also hands the opened database to the base class and starts
 * invalidation tracking. Each of the three DAO accessors builds its implementation lazily, and
 * every later call gets that same instance. clearAllTables empties all three tables in one
 * transaction, then checkpoints and compacts the file.
 */
package com.ap.anganwadi.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal"})
public final class MyDatabase_Impl extends MyDatabase {
  // Set lazily by beneficiaryDao. It is volatile so that a thread that reads a non-null value
  // through the unlocked first check also sees a fully built object.
  private volatile BeneficiaryDao _beneficiaryDao;

  // Follows the same lazy, volatile pattern, set by stockDistributionDao.
  private volatile StockDistributionDao _stockDistributionDao;

  private volatile CurrentStockDao _currentStockDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 3. The first hash string after the delegate is the same
    // value that createAllTables writes into room_master_table, so an existing file can be matched
    // against this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except column_id is nullable TEXT, and verificationPhoto is BLOB. The names
        // and types here must match validateMigration exactly, or opening after a migration
        // throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeneficiaryDetails` (`column_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AWC_CODE` TEXT, `AWC_NAME` TEXT, `UID_NUM` TEXT, `BEN_TYPE` TEXT, `BEN_NAME` TEXT, `BEN_ID` TEXT, `QTY_LTRS` TEXT, `MONTH` TEXT, `YEAR` TEXT, `COMPLETED` TEXT, `DISTRIBUTED_MILK` TEXT, `BALANCE_MILK` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockDistributionDetails` (`column_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `awcId` TEXT, `districtId` TEXT, `stockPointId` TEXT, `month` TEXT, `year` TEXT, `benId` TEXT, `benType` TEXT, `benName` TEXT, `benUid` TEXT, `insertedBy` TEXT, `latitude` TEXT, `longitude` TEXT, `bioAuthId` TEXT, `isRecordOffline` TEXT, `stockList` TEXT, `verificationPhoto` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentStockDetails` (`column_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `BATCH_NO` TEXT, `PACK_TYPE` TEXT, `PACK_QTY_ML` TEXT, `PACKS` TEXT, `LTRS` TEXT, `UNIQUE_ID` TEXT, `UNION_TXN_ID` TEXT)");
        // The master table keeps one fixed row with id 42, and INSERT OR REPLACE overwrites that
        // row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2f16ce406c0b565ae94acde1db97b1cd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `BeneficiaryDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `StockDistributionDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrentStockDetails`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracker setup and the callbacks run, so anything they do
        // through the base class uses this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 13 matches the thirteen columns. Column arguments are name, type,
        // not-null flag and primary-key position: column_id is NOT NULL at key position 1, and
        // every other column is nullable with 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsBeneficiaryDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsBeneficiaryDetails.put("column_id", new TableInfo.Column("column_id", "INTEGER", true, 1));
        _columnsBeneficiaryDetails.put("AWC_CODE", new TableInfo.Column("AWC_CODE", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("AWC_NAME", new TableInfo.Column("AWC_NAME", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("UID_NUM", new TableInfo.Column("UID_NUM", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("BEN_TYPE", new TableInfo.Column("BEN_TYPE", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("BEN_NAME", new TableInfo.Column("BEN_NAME", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("BEN_ID", new TableInfo.Column("BEN_ID", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("QTY_LTRS", new TableInfo.Column("QTY_LTRS", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("MONTH", new TableInfo.Column("MONTH", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("YEAR", new TableInfo.Column("YEAR", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("COMPLETED", new TableInfo.Column("COMPLETED", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("DISTRIBUTED_MILK", new TableInfo.Column("DISTRIBUTED_MILK", "TEXT", false, 0));
        _columnsBeneficiaryDetails.put("BALANCE_MILK", new TableInfo.Column("BALANCE_MILK", "TEXT", false, 0));
        // No foreign keys or indices are expected, so these sets are empty; an index on the live
        // table would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeneficiaryDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeneficiaryDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeneficiaryDetails = new TableInfo("BeneficiaryDetails", _columnsBeneficiaryDetails, _foreignKeysBeneficiaryDetails, _indicesBeneficiaryDetails);
        // TableInfo.read builds the same structure from the live database. Any difference aborts
        // opening, and the exception message carries both descriptions.
        final TableInfo _existingBeneficiaryDetails = TableInfo.read(_db, "BeneficiaryDetails");
        if (!_infoBeneficiaryDetails.equals(_existingBeneficiaryDetails)) {
          throw new IllegalStateException("Migration didn't properly handle BeneficiaryDetails(com.ap.anganwadi.room.BeneficiaryDetails).\n"
                  + " Expected:\n" + _infoBeneficiaryDetails + "\n"
                  + " Found:\n" + _existingBeneficiaryDetails);
        }
        // This table has 17 columns; verificationPhoto is its only BLOB column.
        final HashMap<String, TableInfo.Column> _columnsStockDistributionDetails = new HashMap<String, TableInfo.Column>(17);
        _columnsStockDistributionDetails.put("column_id", new TableInfo.Column("column_id", "INTEGER", true, 1));
        _columnsStockDistributionDetails.put("awcId", new TableInfo.Column("awcId", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("districtId", new TableInfo.Column("districtId", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("stockPointId", new TableInfo.Column("stockPointId", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("month", new TableInfo.Column("month", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("benId", new TableInfo.Column("benId", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("benType", new TableInfo.Column("benType", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("benName", new TableInfo.Column("benName", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("benUid", new TableInfo.Column("benUid", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("insertedBy", new TableInfo.Column("insertedBy", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("bioAuthId", new TableInfo.Column("bioAuthId", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("isRecordOffline", new TableInfo.Column("isRecordOffline", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("stockList", new TableInfo.Column("stockList", "TEXT", false, 0));
        _columnsStockDistributionDetails.put("verificationPhoto", new TableInfo.Column("verificationPhoto", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockDistributionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockDistributionDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockDistributionDetails = new TableInfo("StockDistributionDetails", _columnsStockDistributionDetails, _foreignKeysStockDistributionDetails, _indicesStockDistributionDetails);
        final TableInfo _existingStockDistributionDetails = TableInfo.read(_db, "StockDistributionDetails");
        if (!_infoStockDistributionDetails.equals(_existingStockDistributionDetails)) {
          throw new IllegalStateException("Migration didn't properly handle StockDistributionDetails(com.ap.anganwadi.room.StockDistributionDetails).\n"
                  + " Expected:\n" + _infoStockDistributionDetails + "\n"
                  + " Found:\n" + _existingStockDistributionDetails);
        }
        // This table has 8 columns, all TEXT except the integer key.
        final HashMap<String, TableInfo.Column> _columnsCurrentStockDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsCurrentStockDetails.put("column_id", new TableInfo.Column("column_id", "INTEGER", true, 1));
        _columnsCurrentStockDetails.put("BATCH_NO", new TableInfo.Column("BATCH_NO", "TEXT", false, 0));
        _columnsCurrentStockDetails.put("PACK_TYPE", new TableInfo.Column("PACK_TYPE", "TEXT", false, 0));
        _columnsCurrentStockDetails.put("PACK_QTY_ML", new TableInfo.Column("PACK_QTY_ML", "TEXT", false, 0));
        _columnsCurrentStockDetails.put("PACKS", new TableInfo.Column("PACKS", "TEXT", false, 0));
        _columnsCurrentStockDetails.put("LTRS", new TableInfo.Column("LTRS", "TEXT", false, 0));
        _columnsCurrentStockDetails.put("UNIQUE_ID", new TableInfo.Column("UNIQUE_ID", "TEXT", false, 0));
        _columnsCurrentStockDetails.put("UNION_TXN_ID", new TableInfo.Column("UNION_TXN_ID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentStockDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentStockDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentStockDetails = new TableInfo("CurrentStockDetails", _columnsCurrentStockDetails, _foreignKeysCurrentStockDetails, _indicesCurrentStockDetails);
        final TableInfo _existingCurrentStockDetails = TableInfo.read(_db, "CurrentStockDetails");
        if (!_infoCurrentStockDetails.equals(_existingCurrentStockDetails)) {
          throw new IllegalStateException("Migration didn't properly handle CurrentStockDetails(com.ap.anganwadi.room.CurrentStockDetails).\n"
                  + " Expected:\n" + _infoCurrentStockDetails + "\n"
                  + " Found:\n" + _existingCurrentStockDetails);
        }
      }
    }, "2f16ce406c0b565ae94acde1db97b1cd", "ea3eb8468396520ae4db652e205d4bed");
    // The database is opened under configuration.name through the configured factory, and the
    // callback above drives create, migration validation and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above. Observers of queries on these tables are
    // notified when writes touch them.
    return new InvalidationTracker(this, "BeneficiaryDetails", "StockDistributionDetails", "CurrentStockDetails");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all. If one throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BeneficiaryDetails`");
      _db.execSQL("DELETE FROM `StockDistributionDetails`");
      _db.execSQL("DELETE FROM `CurrentStockDetails`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Because this sits in finally, the checkpoint runs even after a failed delete. Closing the
      // cursor at once releases it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already holds an outer transaction,
      // endTransaction leaves it open, so the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BeneficiaryDao beneficiaryDao() {
    // Once the instance exists, this path returns it without locking. The second null check under
    // the lock stops two threads that both saw null from each building a separate instance.
    if (_beneficiaryDao != null) {
      return _beneficiaryDao;
    } else {
      synchronized(this) {
        if(_beneficiaryDao == null) {
          _beneficiaryDao = new BeneficiaryDao_Impl(this);
        }
        return _beneficiaryDao;
      }
    }
  }

  @Override
  public StockDistributionDao stockDistributionDao() {
    // Uses the same double-checked creation as beneficiaryDao.
    if (_stockDistributionDao != null) {
      return _stockDistributionDao;
    } else {
      synchronized(this) {
        if(_stockDistributionDao == null) {
          _stockDistributionDao = new StockDistributionDao_Impl(this);
        }
        return _stockDistributionDao;
      }
    }
  }

  @Override
  public CurrentStockDao currentStockDao() {
    // Uses the same double-checked creation as beneficiaryDao.
    if (_currentStockDao != null) {
      return _currentStockDao;
    } else {
      synchronized(this) {
        if(_currentStockDao == null) {
          _currentStockDao = new CurrentStockDao_Impl(this);
        }
        return _currentStockDao;
      }
    }
  }
}
