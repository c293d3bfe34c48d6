/*
 * Carries a set of optional string identifiers plus month and year values in a bean that Gson
 * serializes, with each field's key fixed by @SerializedName. Callers set only the fields a given
 * request needs and leave the rest null, which a default Gson instance drops from the JSON. The
 * getters and setters just read and write those fields.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MastersRequest {

    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    /**
     * The Java field awcCode is written under the JSON key awcId, while the field awcCode1 is the
     * one written as awcCode. So setAwcCode fills awcId, and code that needs the awcCode key must
     * call setAwcCode1.
     */
    @SerializedName("awcId")
    @Expose
    private String awcCode;

    @SerializedName("awcCode")
    @Expose
    private String awcCode1;

    @SerializedName("villageId")
    @Expose
    private String villageId;

    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;

    /**
     * Month and year are free strings with no range or format check here, so "3" and "03" reach
     * the receiver as different values.
     */
    @SerializedName("month")
    @Expose
    private String month;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("projectId")
    @Expose
    private String projectId;

    @SerializedName("sectorId")
    @Expose
    private String sectorId;

    @SerializedName("clusterId")
    @Expose
    private String clusterId;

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

    /**
     * These fields are declared below the earlier methods but serialize like the rest: each is a
     * nullable String keyed by its annotation.
     */
    @SerializedName("uidNum")
    @Expose
    private String uidNum;

    @SerializedName("rbkId")
    @Expose
    private String rbkId;

    @SerializedName("mentorId")
    @Expose
    private String mentorId;

    @SerializedName("rbkGroupId")
    @Expose
    private String rbkGroupId;

    @SerializedName("districtId")
    @Expose
    private String districtId;

    @SerializedName("routeId")
    @Expose
    private String routeId;



    public String getAwcCode() {
        return awcCode;
    }

    public void setAwcCode(String awcCode) {
        this.awcCode = awcCode;
    }

    /**
     * getAwcCode1 reads the field that Gson writes and reads under the key awcCode.
     */
    public String getAwcCode1() {
        return awcCode1;
    }

    public void setAwcCode1(String awcCode1) {
        this.awcCode1 = awcCode1;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }

    public String getRbkId() {
        return rbkId;
    }

    public void setRbkId(String rbkId) {
        this.rbkId = rbkId;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public String getRbkGroupId() {
        return rbkGroupId;
    }

    public void setRbkGroupId(String rbkGroupId) {
        this.rbkGroupId = rbkGroupId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
