/*
 * Room entity for the CurrentStockDetails table, one object per stock row; quantities and
 * identifiers are all stored as text, and only column_id is an integer. CurrentStockDao_Impl reads
 * and writes every field through these getters and setters, matching them by column name.
 */
package com.ap.anganwadi.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "CurrentStockDetails")
public class CurrentStockDetails {
    /**
     * When this is left at 0, the insert's nullif(?, 0) makes SQLite assign a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int column_id;
    /**
     * The update and the single-row lookup select rows by this value, yet no unique constraint is
     * declared on it here.
     */
    @ColumnInfo(name = "BATCH_NO")
    private String batchNo;
    @ColumnInfo(name = "PACK_TYPE")
    private String packType;
    @ColumnInfo(name = "PACK_QTY_ML")
    private String packQtyMl;
    /**
     * PACKS and LTRS are the two values updateCurrentStock rewrites; both are strings, so callers
     * must format them.
     */
    @ColumnInfo(name = "PACKS")
    private String packs;
    @ColumnInfo(name = "LTRS")
    private String ltrs;
    @ColumnInfo(name = "UNIQUE_ID")
    private String UNIQUE_ID;
    @ColumnInfo(name = "UNION_TXN_ID")
    private String UNION_TXN_ID;

    public String getUNIQUE_ID() {
        return UNIQUE_ID;
    }

    public void setUNIQUE_ID(String UNIQUE_ID) {
        this.UNIQUE_ID = UNIQUE_ID;
    }

    public String getUNION_TXN_ID() {
        return UNION_TXN_ID;
    }

    public void setUNION_TXN_ID(String UNION_TXN_ID) {
        this.UNION_TXN_ID = UNION_TXN_ID;
    }

    public int getColumn_id() {
        return column_id;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getPackQtyMl() {
        return packQtyMl;
    }

    public void setPackQtyMl(String packQtyMl) {
        this.packQtyMl = packQtyMl;
    }

    public String getPacks() {
        return packs;
    }

    public void setPacks(String packs) {
        this.packs = packs;
    }

    public String getLtrs() {
        return ltrs;
    }

    public void setLtrs(String ltrs) {
        this.ltrs = ltrs;
    }
}
