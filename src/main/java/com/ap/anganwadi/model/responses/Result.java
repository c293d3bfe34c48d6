/*
 * Carries one user record from a JSON reply. Gson maps each upper-case key, such as USERNAME or
 * DESIG_ID, onto a private field, and the getters and setters only read and write those fields.
 * Every value is kept as a String, the IDs and login time included, so callers must parse or
 * compare text themselves, and any key absent from the JSON leaves its field null.
 */
package com.ap.anganwadi.model.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Other packages here also declare a class named Result, so the import decides which JSON shape a
 * caller binds.
 */
public class Result {
    @SerializedName("DESIGNATION")
    @Expose
    private String dESIGNATION;
    @SerializedName("DESIG_ID")
    @Expose
    private String dESIGID;
    /**
     * Unlike its neighbours, this field name matches its key, but binding still goes only through
     * the SerializedName value.
     */
    @SerializedName("UNIQUE_ID")
    @Expose
    private String UNIQUE_ID;
    /**
     * Stored exactly as the server text arrives; nothing here parses it into a date or time.
     */
    @SerializedName("LAST_LOGIN_TIME")
    @Expose
    private String lASTLOGINTIME;
    @SerializedName("MOBILE_NO")
    @Expose
    private String mOBILENO;
    @SerializedName("RBK_GROUP_ID")
    @Expose
    private String rBKGROUPID;
    @SerializedName("MANDAL_ID")
    @Expose
    private String mANDALID;
    @SerializedName("DISTRICT_ID")
    @Expose
    private String dISTRICTID;
    @SerializedName("USERNAME")
    @Expose
    private String uSERNAME;

    public String getUNIQUE_ID() {
        return UNIQUE_ID;
    }

    public void setUNIQUE_ID(String UNIQUE_ID) {
        this.UNIQUE_ID = UNIQUE_ID;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    public String getDESIGNATION() {
        return dESIGNATION;
    }

    public void setDESIGNATION(String dESIGNATION) {
        this.dESIGNATION = dESIGNATION;
    }

    public String getDESIGID() {
        return dESIGID;
    }

    public void setDESIGID(String dESIGID) {
        this.dESIGID = dESIGID;
    }


    public String getMOBILENO() {
        return mOBILENO;
    }

    public void setMOBILENO(String mOBILENO) {
        this.mOBILENO = mOBILENO;
    }

    public String getRBKGROUPID() {
        return rBKGROUPID;
    }

    public void setRBKGROUPID(String rBKGROUPID) {
        this.rBKGROUPID = rBKGROUPID;
    }

    public String getDISTRICTID() {
        return dISTRICTID;
    }

    public void setDISTRICTID(String dISTRICTID) {
        this.dISTRICTID = dISTRICTID;
    }

    public String getMANDALID() {
        return mANDALID;
    }

    public void setMANDALID(String mANDALID) {
        this.mANDALID = mANDALID;
    }

    public String getLASTLOGINTIME() {
        return lASTLOGINTIME;
    }

    public void setLASTLOGINTIME(String lASTLOGINTIME) {
        this.lASTLOGINTIME = lASTLOGINTIME;
    }
}
