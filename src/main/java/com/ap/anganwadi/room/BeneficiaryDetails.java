/*
 * Room entity mapped to the BeneficiaryDetails table, with one instance per row. Column names come
 * from the @ColumnInfo annotations rather than from the Java field names. Apart from the generated
 * integer key, every column is stored as text, so any counting or arithmetic on quantities has to
 * parse these strings first. Room reads and writes the private fields through their matching
 * getter and setter pairs, so each field needs to keep both.
 */
package com.ap.anganwadi.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BeneficiaryDetails")
public class BeneficiaryDetails {
    /**
     * With autoGenerate, a row inserted while this is 0 gets a key assigned by SQLite; a non-zero
     * value targets that existing key instead.
     */
    @PrimaryKey(autoGenerate = true)
   private int column_id;
    @ColumnInfo(name = "AWC_CODE")
    private String AWC_CODE;
    @ColumnInfo(name = "AWC_NAME")
    private String AWC_NAME;
    @ColumnInfo(name = "UID_NUM")
    private String UID_NUM;
    @ColumnInfo(name = "BEN_TYPE")
    private String BEN_TYPE;
    @ColumnInfo(name = "BEN_NAME")
    private String BEN_NAME;
    @ColumnInfo(name = "BEN_ID")
    private String BEN_ID;
    /**
     * The quantity is held as a string, so SQL comparisons on it are textual: "10" sorts before
     * "9".
     */
    @ColumnInfo(name = "QTY_LTRS")
    private String QTY_LTRS;
    /**
     * MONTH and YEAR are separate strings, so a query filtering by period must match whatever text
     * format was stored.
     */
    @ColumnInfo(name = "MONTH")
    private String MONTH;
    @ColumnInfo(name = "YEAR")
    private String YEAR;
    @ColumnInfo(name = "COMPLETED")
    private String COMPLETED;
    /**
     * Like QTY_LTRS, both milk amounts are text, and nothing in this class ties DISTRIBUTED_MILK
     * and BALANCE_MILK to each other or to QTY_LTRS.
     */
    @ColumnInfo(name = "DISTRIBUTED_MILK")
    private String DISTRIBUTED_MILK;
    @ColumnInfo(name = "BALANCE_MILK")
    private String BALANCE_MILK;


    public int getColumn_id() {
        return column_id;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public String getAWC_CODE() {
        return AWC_CODE;
    }

    public void setAWC_CODE(String AWC_CODE) {
        this.AWC_CODE = AWC_CODE;
    }

    public String getAWC_NAME() {
        return AWC_NAME;
    }

    public void setAWC_NAME(String AWC_NAME) {
        this.AWC_NAME = AWC_NAME;
    }

    public String getUID_NUM() {
        return UID_NUM;
    }

    public void setUID_NUM(String UID_NUM) {
        this.UID_NUM = UID_NUM;
    }

    public String getBEN_TYPE() {
        return BEN_TYPE;
    }

    public void setBEN_TYPE(String BEN_TYPE) {
        this.BEN_TYPE = BEN_TYPE;
    }

    public String getBEN_NAME() {
        return BEN_NAME;
    }

    public void setBEN_NAME(String BEN_NAME) {
        this.BEN_NAME = BEN_NAME;
    }

    public String getBEN_ID() {
        return BEN_ID;
    }

    public void setBEN_ID(String BEN_ID) {
        this.BEN_ID = BEN_ID;
    }

    public String getQTY_LTRS() {
        return QTY_LTRS;
    }

    public void setQTY_LTRS(String QTY_LTRS) {
        this.QTY_LTRS = QTY_LTRS;
    }

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }

    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }

    public String getCOMPLETED() {
        return COMPLETED;
    }

    public void setCOMPLETED(String COMPLETED) {
        this.COMPLETED = COMPLETED;
    }

    public String getDISTRIBUTED_MILK() {
        return DISTRIBUTED_MILK;
    }

    public void setDISTRIBUTED_MILK(String DISTRIBUTED_MILK) {
        this.DISTRIBUTED_MILK = DISTRIBUTED_MILK;
    }

    public String getBALANCE_MILK() {
        return BALANCE_MILK;
    }

    public void setBALANCE_MILK(String BALANCE_MILK) {
        this.BALANCE_MILK = BALANCE_MILK;
    }
}
