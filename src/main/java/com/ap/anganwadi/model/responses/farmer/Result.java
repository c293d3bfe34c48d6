/*
 * Binds one citizen record from a JSON reply through Gson, covering identity, contact and bank
 * account values under upper-case keys. All six fields are strings with plain getters and setters,
 * so nothing here checks, trims or normalises them.
 */
package com.ap.anganwadi.model.responses.farmer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("UID_NUM")
    @Expose
    private String uIDNUM;
    @SerializedName("CITIZEN_NAME")
    @Expose
    private String cITIZENNAME;
    @SerializedName("MOBILE_NUMBER")
    @Expose
    private String mOBILENUMBER;
    @SerializedName("IFSC_CODE")
    @Expose
    private String iFSCCODE;
    /**
     * Keeping the ID and account number as String preserves every character, including leading
     * zeros. For example, "0012345" stays seven characters, while a numeric type would reduce it
     * to 12345.
     */
    @SerializedName("ACCOUNT_NUMBER")
    @Expose
    private String aCCOUNTNUMBER;
    /**
     * SOURCE is passed through unchanged; no code here reads or branches on its value.
     */
    @SerializedName("SOURCE")
    @Expose
    private String sOURCE;

    public String getUIDNUM() {
        return uIDNUM;
    }

    public void setUIDNUM(String uIDNUM) {
        this.uIDNUM = uIDNUM;
    }

    public String getCITIZENNAME() {
        return cITIZENNAME;
    }

    public void setCITIZENNAME(String cITIZENNAME) {
        this.cITIZENNAME = cITIZENNAME;
    }

    public String getMOBILENUMBER() {
        return mOBILENUMBER;
    }

    public void setMOBILENUMBER(String mOBILENUMBER) {
        this.mOBILENUMBER = mOBILENUMBER;
    }

    public String getIFSCCODE() {
        return iFSCCODE;
    }

    public void setIFSCCODE(String iFSCCODE) {
        this.iFSCCODE = iFSCCODE;
    }

    public String getACCOUNTNUMBER() {
        return aCCOUNTNUMBER;
    }

    public void setACCOUNTNUMBER(String aCCOUNTNUMBER) {
        this.aCCOUNTNUMBER = aCCOUNTNUMBER;
    }

    public String getSOURCE() {
        return sOURCE;
    }

    public void setSOURCE(String sOURCE) {
        this.sOURCE = sOURCE;
    }

}
