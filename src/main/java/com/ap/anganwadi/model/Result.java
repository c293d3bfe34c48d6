/*
 * Represents one citizen row from a JSON list, with Gson mapping the upper-case keys onto String
 * fields, plus a selection flag kept only in memory. Code that builds rows itself uses the
 * five-argument constructor, and a list screen can toggle a row through setSelected.
 */
package com.ap.anganwadi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {


    @Expose
    @SerializedName("DOB_DT")
    private String dobDt;
    @Expose
    @SerializedName("GENDER")
    private String gender;
    @Expose
    @SerializedName("CITIZEN_NAME")
    private String citizenName;
    @Expose
    @SerializedName("UID_NUM")
    private String uidNum;

    @Expose
    @SerializedName("ATTENDANCE_STATUS")
    private String attendanceStatus;

    @Expose
    @SerializedName("MOBILE_NUMBER")
    private String mobileNumber;

    @Expose
    @SerializedName("AGE")
    private String age;

    // Local selection state, not part of the JSON payload.
    private boolean isSelected;

    /**
     * Leaves dobDt and uidNum null, so rows built here need setDOBDT and setUIDNUM before those
     * values are read; age is stored as given and is never derived from a birth date.
     */
    public Result(String citizenName,String gender,String age,String mobileNumber,String attendanceStatus) {
        this.citizenName = citizenName;
        this.gender = gender;
        this.age = age;
        this.mobileNumber = mobileNumber;
        this.attendanceStatus = attendanceStatus;
    }

    /**
     * Defaults to false, including for objects Gson creates without calling the constructor, so
     * every parsed row starts unselected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUIDNUM() {
        return uidNum;
    }

    public void setUIDNUM(String uidNum) {
        this.uidNum = uidNum;
    }

    public String getCITIZENNAME() {
        return citizenName;
    }

    public void setCITIZENNAME(String citizenName) {
        this.citizenName = citizenName;
    }

    public String getGENDER() {
        return gender;
    }

    public void setGENDER(String gender) {
        this.gender = gender;
    }

    public String getDOBDT() {
        return dobDt;
    }

    public void setDOBDT(String dobDt) {
        this.dobDt = dobDt;
    }

    public String getAGE() {
        return age;
    }

    public void setAGE(String age) {
        this.age = age;
    }

    public String getMOBILENUMBER() {
        return mobileNumber;
    }

    public void setMOBILENUMBER(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getATTENDANCESTATUS() {
        return attendanceStatus;
    }

    public void setATTENDANCESTATUS(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
