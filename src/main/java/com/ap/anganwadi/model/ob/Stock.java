/*
 * Describes one stock line with five values: batch number, pack type, quantity type, packet count
 * and litre count. Gson maps each value from a JSON key of the same name through its annotations,
 * and the accessors only store and return values.
 */
package com.ap.anganwadi.model.ob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock {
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
     * Both amounts are Strings, so totals need parsing, and a missing key leaves the field null.
     * Nothing here ties noOfPackets to noOfLiters or checks either one against packType.
     */
    @SerializedName("noOfPackets")
    @Expose
    private String noOfPackets;
    @SerializedName("noOfLiters")
    @Expose
    private String noOfLiters;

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
