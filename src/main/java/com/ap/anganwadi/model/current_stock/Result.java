/*
 * Maps one stock row from a current-stock reply. Gson copies seven JSON keys into String fields
 * holding two identifiers, quantities, a batch number and pack details, and the accessors return
 * them as stored.
 */
package com.ap.anganwadi.model.current_stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Here the field names differ from their keys: txnId is read from UNIQUE_ID and spTxnId from
     * UNION_TXN_ID, so code that searches by JSON key must look at the annotation, not the getter
     * name.
     */
    @SerializedName("UNIQUE_ID")
    @Expose
    private String txnId;
    @SerializedName("UNION_TXN_ID")
    @Expose
    private String spTxnId;
    /**
     * LTRS and PACKS arrive as text, so totals over several rows need parsing first, and a missing
     * key leaves the field null.
     */
    @SerializedName("LTRS")
    @Expose
    private String ltrs;
    @SerializedName("PACKS")
    @Expose
    private String packs;
    @SerializedName("BATCH_NO")
    @Expose
    private String batchNo;
    @SerializedName("PACK_QTY_ML")
    @Expose
    private String packQtyMl;
    @SerializedName("PACK_TYPE")
    @Expose
    private String packType;

    public String getSpTxnId() {
        return spTxnId;
    }

    public void setSpTxnId(String spTxnId) {
        this.spTxnId = spTxnId;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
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
