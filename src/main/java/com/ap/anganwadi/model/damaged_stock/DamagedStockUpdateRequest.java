/*
 * Holds the values of a request body that Gson writes as JSON under the keys named in each
 * @SerializedName. Besides the place ids, month and year, it carries an image string, location,
 * the officer who verified the report and a list of Stock entries. Every field is a String except
 * stockList, and the class has nothing beyond plain getters and setters, so it does no checking of
 * the values itself.
 */
package com.ap.anganwadi.model.damaged_stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body for reporting damaged packets of batches in stock.
 */
public class DamagedStockUpdateRequest {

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
     * Like the other ids, projectId is free text; an unset value is left out of the body by a
     * default Gson instance rather than sent as null.
     */
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("sectorId")
    @Expose
    private String sectorId;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * The image is a single String sent as set; this class neither encodes it nor limits its size.
     */
    @SerializedName("damagedStockImage")
    @Expose
    private String damagedStockImage;
    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;
    /**
     * A String flag, not a Boolean, so its exact text, whatever the setter was given, is what goes
     * out.
     */
    @SerializedName("isAuthenticated")
    @Expose
    private String isAuthenticated;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * verificationOfficerType, verifiedOfficerName and verifiedOfficerUid are three independent
     * strings; nothing here keeps them consistent with one another, so set all three together.
     */
    @SerializedName("verificationOfficerType")
    @Expose
    private String verificationOfficerType;
    @SerializedName("verifiedOfficerName")
    @Expose
    private String verifiedOfficerName;
    @SerializedName("verifiedOfficerUid")
    @Expose
    private String verifiedOfficerUid;
    /**
     * Written as a JSON array of Stock objects; null and an empty list give different bodies,
     * since a default Gson instance omits null fields but writes [] for an empty list.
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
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

    public String getDamagedStockImage() {
        return damagedStockImage;
    }

    public void setDamagedStockImage(String damagedStockImage) {
        this.damagedStockImage = damagedStockImage;
    }

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    public String getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(String isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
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

    public String getVerificationOfficerType() {
        return verificationOfficerType;
    }

    public void setVerificationOfficerType(String verificationOfficerType) {
        this.verificationOfficerType = verificationOfficerType;
    }

    public String getVerifiedOfficerName() {
        return verifiedOfficerName;
    }

    public void setVerifiedOfficerName(String verifiedOfficerName) {
        this.verifiedOfficerName = verifiedOfficerName;
    }

    public String getVerifiedOfficerUid() {
        return verifiedOfficerUid;
    }

    public void setVerifiedOfficerUid(String verifiedOfficerUid) {
        this.verifiedOfficerUid = verifiedOfficerUid;
    }

    /**
     * Returns the stored list, not a copy, so later edits by a caller change the body.
     */
    public List<Stock> getStockList() {
        return stockList;
    }

    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }
}
