/*
 * Holds one stock entry that Gson reads from or writes to JSON, keyed by txnId, with batch, pack
 * and quantity details all kept as plain strings. Callers either fill it through the setters or
 * let Gson populate the annotated fields, then read the values back through the getters. Nothing
 * in the class parses or validates a value.
 */
package com.ap.anganwadi.model.damaged_stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock {

    @SerializedName("txnId")
    @Expose
    private String txnId;
    @SerializedName("batchNo")
    @Expose
    private String batchNo;
    @SerializedName("packType")
    @Expose
    private String packType;
    @SerializedName("quantityType")
    @Expose
    private String quantityType;
    /**
     * Counts arrive as text, so a caller doing arithmetic must parse them and handle null when the
     * key was absent from the JSON.
     */
    @SerializedName("noOfPackets")
    @Expose
    private String noOfPackets;
    @SerializedName("noOfLiters")
    @Expose
    private String noOfLiters;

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

    public String getQuantityType() {
        return quantityType;
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }

    public String getNoOfPackets() {
        return noOfPackets;
    }

    public void setNoOfPackets(String noOfPackets) {
        this.noOfPackets = noOfPackets;
    }

    public String getNoOfLiters() {
        return noOfLiters;
    }

    public void setNoOfLiters(String noOfLiters) {
        this.noOfLiters = noOfLiters;
    }

}
