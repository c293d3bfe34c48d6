/*
 * Maps one cluster row of a clusters reply. Gson fills the id, the name, three location codes and
 * four totals from the JSON keys in @SerializedName, and the accessors below pass the stored text
 * back and forth unchanged.
 */
package com.ap.anganwadi.model.clusters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * The id and name keys match those in the cluster_members DtAbstract class, so the two types
     * can be lined up by comparing their getCLUSTERID strings.
     */
    @SerializedName("CLUSTER_ID")
    @Expose
    private String cLUSTERID;
    @SerializedName("CLUSTER_NAME")
    @Expose
    private String cLUSTERNAME;
    /**
     * The district, mandal and GSWS codes are held as text, so comparisons need equals rather than
     * ==, and a code whose key is missing from the reply stays null.
     */
    @SerializedName("DISTRICT_CODE")
    @Expose
    private String dISTRICTCODE;
    @SerializedName("MANDAL_CODE")
    @Expose
    private String mANDALCODE;

    @SerializedName("GSWS_CODE")
    @Expose
    private String gSWSCODE;

    /**
     * These four totals use the same keys as DtAbstract and, like those, are Strings that must be
     * parsed before they are used in sums.
     */
    @SerializedName("TOTAL_CYTHA_BEN_EXP_ANIMALS")
    @Expose
    private String tOTALCYTHABENEXPANIMALS;
    @SerializedName("TOTAL_MILCHY_ANIMALS")
    @Expose
    private String tOTALMILCHYANIMALS;
    @SerializedName("TOTAL_CHEYUTHA_BEN")
    @Expose
    private String tOTALCHEYUTHABEN;
    @SerializedName("TOTAL_MILICHY_ANIMALS_OWNERS")
    @Expose
    private String tOTALMILICHYANIMALSOWNERS;

    public String getCLUSTERNAME() {
        return cLUSTERNAME;
    }

    public void setCLUSTERNAME(String cLUSTERNAME) {
        this.cLUSTERNAME = cLUSTERNAME;
    }

    public String getCLUSTERID() {
        return cLUSTERID;
    }

    public void setCLUSTERID(String cLUSTERID) {
        this.cLUSTERID = cLUSTERID;
    }

    public String getTOTALMILICHYANIMALSOWNERS() {
        return tOTALMILICHYANIMALSOWNERS;
    }

    public void setTOTALMILICHYANIMALSOWNERS(String tOTALMILICHYANIMALSOWNERS) {
        this.tOTALMILICHYANIMALSOWNERS = tOTALMILICHYANIMALSOWNERS;
    }

    public String getTOTALMILCHYANIMALS() {
        return tOTALMILCHYANIMALS;
    }

    public void setTOTALMILCHYANIMALS(String tOTALMILCHYANIMALS) {
        this.tOTALMILCHYANIMALS = tOTALMILCHYANIMALS;
    }

    public String getTOTALCHEYUTHABEN() {
        return tOTALCHEYUTHABEN;
    }

    public void setTOTALCHEYUTHABEN(String tOTALCHEYUTHABEN) {
        this.tOTALCHEYUTHABEN = tOTALCHEYUTHABEN;
    }

    public String getTOTALCYTHABENEXPANIMALS() {
        return tOTALCYTHABENEXPANIMALS;
    }

    public void setTOTALCYTHABENEXPANIMALS(String tOTALCYTHABENEXPANIMALS) {
        this.tOTALCYTHABENEXPANIMALS = tOTALCYTHABENEXPANIMALS;
    }

    public String getDISTRICTCODE() {
        return dISTRICTCODE;
    }

    public void setDISTRICTCODE(String dISTRICTCODE) {
        this.dISTRICTCODE = dISTRICTCODE;
    }

    public String getMANDALCODE() {
        return mANDALCODE;
    }

    public void setMANDALCODE(String mANDALCODE) {
        this.mANDALCODE = mANDALCODE;
    }

    public String getGSWSCODE() {
        return gSWSCODE;
    }

    public void setGSWSCODE(String gSWSCODE) {
        this.gSWSCODE = gSWSCODE;
    }
}
