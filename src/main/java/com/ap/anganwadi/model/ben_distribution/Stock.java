/*
 * Carries one stock line exchanged as JSON, with keys equal to the camelCase field names. The
 * four-argument constructor sets the pack and quantity values, and the transaction ids, batch
 * number and bar code are then added through setters; the no-argument constructor serves Gson and
 * callers that fill every field by setter.
 */
package com.ap.anganwadi.model.ben_distribution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock  {


    @Expose
    @SerializedName("spTxnId")
    private String spTxnId;
    @Expose
    @SerializedName("unionTxnId")
    private String unionTxnId;
    @Expose
    @SerializedName("batchNo")
    private String batchNo;
    /**
     * Counts and litres are text, so "4" packets stays a String and must be parsed before any
     * arithmetic.
     */
    @Expose
    @SerializedName("noOfLiters")
    private String noOfLiters;
    @Expose
    @SerializedName("noOfPackets")
    private String noOfPackets;
    @Expose
    @SerializedName("quantityType")
    private String quantityType;
    @Expose
    @SerializedName("packType")
    private String packType;
    @Expose
    @SerializedName("barCode")
    private String barCode;

    /**
     * Leaves spTxnId, unionTxnId, batchNo and barCode null; with Gson's default settings null
     * fields are left out when serialized, so set them first if the receiver needs those keys.
     */
    public Stock(String packType, String quantityType, String noOfPackets, String noOfLiters) {
        this.packType = packType;
        this.quantityType = quantityType;
        this.noOfPackets = noOfPackets;
        this.noOfLiters = noOfLiters;
    }

    /**
     * Starts with every field null.
     */
    public Stock() {
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getUnionTxnId() {
        return unionTxnId;
    }

    public void setUnionTxnId(String unionTxnId) {
        this.unionTxnId = unionTxnId;
    }

    public String getSpTxnId() {
        return spTxnId;
    }

    public void setSpTxnId(String spTxnId) {
        this.spTxnId = spTxnId;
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
