/*
 * Declares the reads and writes run on the BeneficiaryDetails table; BeneficiaryDao_Impl carries
 * out each one inside a database transaction.
 */
package com.ap.anganwadi.room;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BeneficiaryDao {

    /**
     * Bulk load: a row that clashes on a unique key is replaced rather than rejected.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<BeneficiaryDetails> beneficiariesList);

    /**
     * A key clash throws here instead of overwriting the existing row.
     */
    @Insert(onConflict = ABORT)
    void addBeneficiary(BeneficiaryDetails beneficiaryDetails);

    @Delete
    void delete(BeneficiaryDetails beneficiaryDetails);

    @Query("DELETE FROM BeneficiaryDetails")
    void deleteAll();

    @Query("DELETE FROM BeneficiaryDetails WHERE BEN_ID LIKE :benId")
    void deleteBeneficiary(String benId);

    /**
     * Matches BEN_ID exactly, unlike deleteBeneficiary, which uses LIKE.
     */
    @Query("UPDATE BeneficiaryDetails SET  DISTRIBUTED_MILK=:distributedMilk, BALANCE_MILK=:balanceMilk, COMPLETED=:completed " +
            "WHERE BEN_ID =:beneficiaryId")
    void updateStatus(String distributedMilk, String balanceMilk, String completed, String beneficiaryId);


    @Query("SELECT * FROM BeneficiaryDetails")
    List<BeneficiaryDetails> getBeneficiariesList();


}
