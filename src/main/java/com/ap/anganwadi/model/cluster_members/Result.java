/*
 * Maps one member row from the result array of ClusterMembersResponse. Gson copies each upper-case
 * JSON key named in @SerializedName into the matching private String field, and the getter and
 * setter pairs read or replace those values without checking them.
 */
package com.ap.anganwadi.model.cluster_members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * All twelve fields are Strings, including the counts, age and date of birth, so any
     * arithmetic or date handling has to parse them first and cope with null when the reply leaves
     * a key out.
     */
    @SerializedName("MOBILE_NO")
    @Expose
    private String mOBILENO;
    @SerializedName("NOOFBUFFALOFEMALE")
    @Expose
    private String nOOFBUFFALOFEMALE;
    @SerializedName("NOOFWHITECALLTEFEMALE")
    @Expose
    private String nOOFWHITECALLTEFEMALE;
    @SerializedName("AGE")
    @Expose
    private String aGE;
    @SerializedName("NOOFWHITECATTLEMALE")
    @Expose
    private String nOOFWHITECATTLEMALE;
    @SerializedName("UID_NUM")
    @Expose
    private String uIDNUM;
    @SerializedName("DATA_BELONGS")
    @Expose
    private String dATABELONGS;
    @SerializedName("CITIZEN_NAME")
    @Expose
    private String cITIZENNAME;
    @SerializedName("DOB_DT")
    @Expose
    private String dOBDT;
    /**
     * This STATUS is a per-member String, separate from the Boolean status flag that
     * ClusterMembersResponse holds for the whole reply.
     */
    @SerializedName("STATUS")
    @Expose
    private String sTATUS;
    @SerializedName("NOOFBUFFALOMALE")
    @Expose
    private String nOOFBUFFALOMALE;
    @SerializedName("GENDER")
    @Expose
    private String gENDER;

    /**
     * The accessors follow a different order from the fields, which has no effect on Gson because
     * it matches by key, not by position.
     */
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

    public String getDOBDT() {
        return dOBDT;
    }

    public void setDOBDT(String dOBDT) {
        this.dOBDT = dOBDT;
    }

    public String getAGE() {
        return aGE;
    }

    public void setAGE(String aGE) {
        this.aGE = aGE;
    }

    public String getMOBILENO() {
        return mOBILENO;
    }

    public void setMOBILENO(String mOBILENO) {
        this.mOBILENO = mOBILENO;
    }

    public String getGENDER() {
        return gENDER;
    }

    public void setGENDER(String gENDER) {
        this.gENDER = gENDER;
    }

    public String getNOOFBUFFALOMALE() {
        return nOOFBUFFALOMALE;
    }

    public void setNOOFBUFFALOMALE(String nOOFBUFFALOMALE) {
        this.nOOFBUFFALOMALE = nOOFBUFFALOMALE;
    }

    public String getNOOFBUFFALOFEMALE() {
        return nOOFBUFFALOFEMALE;
    }

    public void setNOOFBUFFALOFEMALE(String nOOFBUFFALOFEMALE) {
        this.nOOFBUFFALOFEMALE = nOOFBUFFALOFEMALE;
    }

    public String getNOOFWHITECALLTEFEMALE() {
        return nOOFWHITECALLTEFEMALE;
    }

    public void setNOOFWHITECALLTEFEMALE(String nOOFWHITECALLTEFEMALE) {
        this.nOOFWHITECALLTEFEMALE = nOOFWHITECALLTEFEMALE;
    }

    public String getNOOFWHITECATTLEMALE() {
        return nOOFWHITECATTLEMALE;
    }

    public void setNOOFWHITECATTLEMALE(String nOOFWHITECATTLEMALE) {
        this.nOOFWHITECATTLEMALE = nOOFWHITECATTLEMALE;
    }

    public String getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getDATABELONGS() {
        return dATABELONGS;
    }

    public void setDATABELONGS(String dATABELONGS) {
        this.dATABELONGS = dATABELONGS;
    }

}
