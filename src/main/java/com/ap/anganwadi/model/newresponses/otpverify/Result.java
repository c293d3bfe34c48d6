/*
 * Holds one user profile record with several parts: hierarchy codes and names (district, project,
 * sector, AWC, stock point), role, designation, contact and login identifiers, and two flag
 * strings. Gson's @SerializedName binds each upper-case JSON key to a field whose Java name
 * differs. The server must therefore send the wire key, not the field or getter name. The getters
 * and setters only store and return values.
 */
package com.ap.anganwadi.model.newresponses.otpverify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("IS_OB_AVAILABLE")
    @Expose
    private String IS_OB_AVAILABLE;
    @SerializedName("IS_OFFLINE")
    @Expose
    private String IS_OFFLINE;
    @SerializedName("DIST_CODE")
    @Expose
    private String dISTCODE;
    @SerializedName("PROJECT_CODE")
    @Expose
    private String pROJECTCODE;
    @SerializedName("SECTOR_CODE")
    @Expose
    private String sECTORCODE;
    @SerializedName("AWC_CODE")
    @Expose
    private String aWCCODE;
    @SerializedName("UNION_CODE")
    @Expose
    private Object uNIONCODE;
    @SerializedName("GSWS_CODE")
    @Expose
    private Object gSWSCODE;
    @SerializedName("NAME")
    @Expose
    private Object nAME;
    @SerializedName("ROLE")
    @Expose
    private String rOLE;
    @SerializedName("DESIGNATION")
    @Expose
    private String dESIGNATION;
    @SerializedName("UID_NUM")
    @Expose
    private Object uIDNUM;
    @SerializedName("MOBILE_NUMBER")
    @Expose
    private String mOBILENUMBER;
    @SerializedName("USER_NAME")
    @Expose
    private String uSERNAME;
    /**
     * STOCK_POINT_CODE and STOCK_POINT are separate keys, and each field is filled only from its
     * own key.
     */
    @SerializedName("STOCK_POINT_CODE")
    @Expose
    private String sTOCKPOINTCODE;
    @SerializedName("DIST_NAME")
    @Expose
    private String dISTNAME;
    @SerializedName("SECTOR_NAME")
    @Expose
    private String sECTORNAME;
    @SerializedName("PROJECT_NAME")
    @Expose
    private String pROJECTNAME;
    @SerializedName("AWC_NAME")
    @Expose
    private String aWCNAME;
    @SerializedName("STOCK_POINT")
    @Expose
    private String sTOCKPOINT;

    /**
     * Unlike the other accessors, the two flag accessors keep the underscore in the getter name,
     * matching the field name.
     */
    public String getIS_OB_AVAILABLE() {
        return IS_OB_AVAILABLE;
    }

    public void setIS_OB_AVAILABLE(String IS_OB_AVAILABLE) {
        this.IS_OB_AVAILABLE = IS_OB_AVAILABLE;
    }

    public String getIS_OFFLINE() {
        return IS_OFFLINE;
    }

    public void setIS_OFFLINE(String IS_OFFLINE) {
        this.IS_OFFLINE = IS_OFFLINE;
    }

    public String getDISTCODE() {
        return dISTCODE;
    }

    public void setDISTCODE(String dISTCODE) {
        this.dISTCODE = dISTCODE;
    }

    public String getPROJECTCODE() {
        return pROJECTCODE;
    }

    public void setPROJECTCODE(String pROJECTCODE) {
        this.pROJECTCODE = pROJECTCODE;
    }

    public String getSECTORCODE() {
        return sECTORCODE;
    }

    public void setSECTORCODE(String sECTORCODE) {
        this.sECTORCODE = sECTORCODE;
    }

    public String getAWCCODE() {
        return aWCCODE;
    }

    public void setAWCCODE(String aWCCODE) {
        this.aWCCODE = aWCCODE;
    }

    public Object getUNIONCODE() {
        return uNIONCODE;
    }

    public void setUNIONCODE(Object uNIONCODE) {
        this.uNIONCODE = uNIONCODE;
    }

    public Object getGSWSCODE() {
        return gSWSCODE;
    }

    public void setGSWSCODE(Object gSWSCODE) {
        this.gSWSCODE = gSWSCODE;
    }

    public Object getNAME() {
        return nAME;
    }

    public void setNAME(Object nAME) {
        this.nAME = nAME;
    }

    public String getROLE() {
        return rOLE;
    }

    public void setROLE(String rOLE) {
        this.rOLE = rOLE;
    }

    public String getDESIGNATION() {
        return dESIGNATION;
    }

    public void setDESIGNATION(String dESIGNATION) {
        this.dESIGNATION = dESIGNATION;
    }

    public Object getUIDNUM() {
        return uIDNUM;
    }

    public void setUIDNUM(Object uIDNUM) {
        this.uIDNUM = uIDNUM;
    }

    public String getMOBILENUMBER() {
        return mOBILENUMBER;
    }

    public void setMOBILENUMBER(String mOBILENUMBER) {
        this.mOBILENUMBER = mOBILENUMBER;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    public String getSTOCKPOINTCODE() {
        return sTOCKPOINTCODE;
    }

    public void setSTOCKPOINTCODE(String sTOCKPOINTCODE) {
        this.sTOCKPOINTCODE = sTOCKPOINTCODE;
    }

    public String getDISTNAME() {
        return dISTNAME;
    }

    public void setDISTNAME(String dISTNAME) {
        this.dISTNAME = dISTNAME;
    }

    public String getSECTORNAME() {
        return sECTORNAME;
    }

    public void setSECTORNAME(String sECTORNAME) {
        this.sECTORNAME = sECTORNAME;
    }

    public String getPROJECTNAME() {
        return pROJECTNAME;
    }

    public void setPROJECTNAME(String pROJECTNAME) {
        this.pROJECTNAME = pROJECTNAME;
    }

    public String getAWCNAME() {
        return aWCNAME;
    }

    public void setAWCNAME(String aWCNAME) {
        this.aWCNAME = aWCNAME;
    }

    public String getSTOCKPOINT() {
        return sTOCKPOINT;
    }

    public void setSTOCKPOINT(String sTOCKPOINT) {
        this.sTOCKPOINT = sTOCKPOINT;
    }

}
