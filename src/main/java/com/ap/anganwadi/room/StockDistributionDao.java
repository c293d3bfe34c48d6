/*
 * Declares the database operations on the StockDistributionDetails table: bulk and single inserts,
 * listing all rows, and deletes by benId, by entity or of every row.
 */
package com.ap.anganwadi.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StockDistributionDao {

    /**
     * With REPLACE, an incoming row whose column_id already exists overwrites the stored row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<StockDistributionDetails> stockDistributionList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void addStockDistribution(StockDistributionDetails stockDistributionDetails);

    /**
     * The single String is bound as the IN list's value, and every row whose benId matches it is
     * removed.
     */
    @Query("DELETE FROM StockDistributionDetails WHERE benId IN (:benIds)")
    void deleteStockDistribution(String benIds);

    @Query("SELECT * FROM StockDistributionDetails")
    List<StockDistributionDetails> getStockDistributionList();

    @Query("DELETE FROM StockDistributionDetails")
    public void deleteAll();

    /**
     * Removes the row whose primary key equals this entity's column_id.
     */
    @Delete
    void delete(StockDistributionDetails stockDistributionDetails);
}
