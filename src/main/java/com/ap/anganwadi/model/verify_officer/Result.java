/*
 * Carries one decoded record whose fields Gson fills from the upper-case JSON keys ID, EMP_NAME,
 * UID_NUM and DESIGNATION.
 */
package com.ap.anganwadi.model.verify_officer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A verification officer who can confirm a receipt or a damage report.
 */
public class Result {

    /**
     * The field id maps to the key ID, and its accessors are getID and setID rather than getId, so
     * code calling getId will not compile.
     */
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("EMP_NAME")
    @Expose
    private String empName;
    @SerializedName("UID_NUM")
    @Expose
    private String uidNum;
    @SerializedName("DESIGNATION")
    @Expose
    private String designation;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
