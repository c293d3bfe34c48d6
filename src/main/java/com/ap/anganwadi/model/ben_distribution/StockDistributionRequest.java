/*
 * Holds the values of a request body that Gson writes as JSON, each under the key named in its
 * @SerializedName; the setters fill it and the class stores values only, with no checking of its
 * own. Every field except stockList is a String, so ids, month, year and coordinates go out as
 * JSON strings, and the Stock list goes out as an array. @Expose only matters when Gson is built
 * with excludeFieldsWithoutExposeAnnotation, and every field here carries it, so all are written
 * either way.
 */
package com.ap.anganwadi.model.ben_distribution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body for milk given to one beneficiary; stockList names the batches and packets given.
 */
public class StockDistributionRequest {

    @SerializedName("awcId")
    @Expose
    private String awcId;
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("stockPointId")
    @Expose
    private String stockPointId;
    /**
     * Month and year travel as two separate strings; nothing here checks their format or range.
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("benId")
    @Expose
    private String benId;
    @SerializedName("benType")
    @Expose
    private String benType;
    @SerializedName("benName")
    @Expose
    private String benName;
    @SerializedName("benUid")
    @Expose
    private String benUid;
    /**
     * Latitude and longitude are strings, so whatever text the setter receives is sent unchanged,
     * with no numeric parsing.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * A String rather than a Boolean, so the exact text stored here is what the body carries for
     * this flag.
     */
    @SerializedName("isRecordOffline")
    @Expose
    private String isRecordOffline;
    /**
     * Held as a single String and sent exactly as set; the class does no encoding or size check of
     * its own.
     */
    @SerializedName("verificationPhoto")
    @Expose
    private String verificationPhoto;
    @SerializedName("bioAuthId")
    @Expose
    private String bioAuthId;
    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;
    /**
     * A field left null is dropped from the body by a default Gson instance, so an unset stockList
     * is not the same as an empty array, which is written as [].
     */
    @SerializedName("stockList")
    @Expose
    private List<Stock> stockList;

    public String getAwcId() {
        return awcId;
    }

    public void setAwcId(String awcId) {
        this.awcId = awcId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStockPointId() {
        return stockPointId;
    }

    public void setStockPointId(String stockPointId) {
        this.stockPointId = stockPointId;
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

    public String getBenId() {
        return benId;
    }

    public void setBenId(String benId) {
        this.benId = benId;
    }

    public String getBenType() {
        return benType;
    }

    public void setBenType(String benType) {
        this.benType = benType;
    }

    public String getBenName() {
        return benName;
    }

    public void setBenName(String benName) {
        this.benName = benName;
    }

    public String getBenUid() {
        return benUid;
    }

    public void setBenUid(String benUid) {
        this.benUid = benUid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsRecordOffline() {
        return isRecordOffline;
    }

    public void setIsRecordOffline(String isRecordOffline) {
        this.isRecordOffline = isRecordOffline;
    }

    public String getVerificationPhoto() {
        return verificationPhoto;
    }

    public void setVerificationPhoto(String verificationPhoto) {
        this.verificationPhoto = verificationPhoto;
    }

    public String getBioAuthId() {
        return bioAuthId;
    }

    public void setBioAuthId(String bioAuthId) {
        this.bioAuthId = bioAuthId;
    }

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    /**
     * Returns the stored list itself; adding to it after setStockList changes what will be
     * serialized.
     */
    public List<Stock> getStockList() {
        return stockList;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }
}
