/*
 * Room DAO declaring the reads and writes on the CurrentStockDetails table; CurrentStockDao_Impl
 * carries out each annotation.
 */
package com.ap.anganwadi.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CurrentStockDao {

    /**
     * With REPLACE, a row whose primary key already exists is overwritten instead of causing a
     * failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CurrentStockDetails> currentStockDetailsList);

    /**
     * The default conflict strategy aborts, so reusing an existing column_id throws.
     */
    @Insert
    void addCurrentStock(CurrentStockDetails currentStockDetails);

    @Delete
    void delete(CurrentStockDetails currentStockDetails);

    @Query("DELETE FROM currentstockdetails")
    void deleteAll();

    /**
     * LIKE matches the integer key against its text form.
     */
    @Query("DELETE FROM currentstockdetails WHERE column_id LIKE :id")
    void deleteCurrentStockDetails(String id);

    @Query("UPDATE currentstockdetails SET  PACKS=:Packs, LTRS=:ltrs WHERE BATCH_NO =:bID")
    void updateCurrentStock(String Packs, String ltrs, String bID);

    @Query("SELECT * FROM currentstockdetails")
    List<CurrentStockDetails> getCurrentStocksList();

    @Query("SELECT * FROM currentstockdetails WHERE  BATCH_NO LIKE :bid")
    CurrentStockDetails getCurrentStock(String bid);


}
