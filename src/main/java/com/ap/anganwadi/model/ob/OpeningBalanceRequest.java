/*
 * Holds a small request body that Gson writes as JSON: the awcId, month, year and insertedBy
 * strings plus a stockList array of Stock entries.
 */
package com.ap.anganwadi.model.ob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body for an AWC's opening balance: the stock it holds at the start of the given month.
 */
public class OpeningBalanceRequest {

    @SerializedName("awcId")
    @Expose
    private String awcId;
    /**
     * Month and year are two separate strings; nothing here checks that they form a valid period.
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;
    @SerializedName("stockList")
    @Expose
    private List<Stock> stockList;

    public String getAwcId() {
        return awcId;
    }

    public void setAwcId(String awcId) {
        this.awcId = awcId;
    }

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

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    /**
     * Returns the list held in the field, not a copy, so edits made to it after setStockList
     * change the body.
     */
    public List<Stock> getStockList() {
        return stockList;
    }

    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }
}
