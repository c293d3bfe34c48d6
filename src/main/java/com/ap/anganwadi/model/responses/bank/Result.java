/*
 * Holds bank details that Gson binds from a JSON reply, one field per upper-case key. Every field
 * is a String, ACCOUNTLENGTH and MICR_CODE included, and any key absent from the JSON leaves its
 * field null.
 */
package com.ap.anganwadi.model.responses.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * This is text, so a caller who needs a number must parse it. For example,
     * Integer.parseInt("11") gives 11, while a null value or a non-digit value throws
     * NumberFormatException.
     */
    @SerializedName("ACCOUNTLENGTH")
    @Expose
    private String aCCOUNTLENGTH;
    @SerializedName("BANK")
    @Expose
    private String bANK;
    @SerializedName("BRANCH")
    @Expose
    private String BRANCH;
    @SerializedName("CITY")
    @Expose
    private String cITY;
    @SerializedName("STATE")
    @Expose
    private String sTATE;
    @SerializedName("MICR_CODE")
    @Expose
    private String MICR_CODE;

    /**
     * Getters follow no particular order and contain no logic beyond returning the field.
     */
    public String getBRANCH() {
        return BRANCH;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }

    public String getMICR_CODE() {
        return MICR_CODE;
    }

    public void setMICR_CODE(String MICR_CODE) {
        this.MICR_CODE = MICR_CODE;
    }

    public String getBANK() {
        return bANK;
    }

    public void setBANK(String bANK) {
        this.bANK = bANK;
    }

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    public String getSTATE() {
        return sTATE;
    }

    public void setSTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    public String getACCOUNTLENGTH() {
        return aCCOUNTLENGTH;
    }

    public void setACCOUNTLENGTH(String aCCOUNTLENGTH) {
        this.aCCOUNTLENGTH = aCCOUNTLENGTH;
    }

}
