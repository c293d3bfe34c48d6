/*
 * Gson request body of four strings: month, year, AWC id and transaction id.
 */
package com.ap.anganwadi.model.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for the pending-order list and for one order's batches (txnId set).
 */
public class PendingInput {

    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("awcId")
    @Expose
    private String awcId;
    /**
     * Left null when listing orders; Gson with its default settings omits null fields, so the key
     * is then absent from the body.
     */
    @SerializedName("txnId")
    @Expose
    private String txnId;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAwcId() {
        return awcId;
    }

    public void setAwcId(String awcId) {
        this.awcId = awcId;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
