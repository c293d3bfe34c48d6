/*
 * Holds one stock record that Gson maps to and from JSON through nine string fields, each bound to
 * a key by @SerializedName and reached through a plain getter and setter. Every field is a String,
 * counts included, so callers must parse values such as noOfPackets before doing arithmetic. A key
 * absent from the JSON leaves its field null.
 */
package com.ap.anganwadi.model.stock_receive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock {
    @SerializedName("packType")
    @Expose
    private String packType;
    @SerializedName("quantityType")
    @Expose
    private String quantityType;
    @SerializedName("noOfPackets")
    @Expose
    private String noOfPackets;
    @SerializedName("noOfLiters")
    @Expose
    private String noOfLiters;

    @SerializedName("goodPacketes")
    @Expose
    private String goodPacketes;
    @SerializedName("damagedPacketes")
    @Expose
    private String damagedPacketes;
    @SerializedName("batchNo")
    @Expose
    private String batchNo;


    @Expose
    @SerializedName("RECEIVED_LTRS")
    private String RECEIVED_LTRS;

    @Expose
    @SerializedName("IS_VERIFIED")
    private String IS_VERIFIED;

    public String getRECEIVED_LTRS() {
        return RECEIVED_LTRS;
    }

    public void setRECEIVED_LTRS(String RECEIVED_LTRS) {
        this.RECEIVED_LTRS = RECEIVED_LTRS;
    }

    public String getIS_VERIFIED() {
        return IS_VERIFIED;
    }

    public void setIS_VERIFIED(String IS_VERIFIED) {
        this.IS_VERIFIED = IS_VERIFIED;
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

    public String getGoodPacketes() {
        return goodPacketes;
    }

    public void setGoodPacketes(String goodPacketes) {
        this.goodPacketes = goodPacketes;
    }

    public String getDamagedPacketes() {
        return damagedPacketes;
    }

    public void setDamagedPacketes(String damagedPacketes) {
        this.damagedPacketes = damagedPacketes;
    }

}
