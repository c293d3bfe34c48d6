/*
 * Carries one summary row from the dtAbstract array of ClusterMembersResponse. Gson fills each
 * field from the upper-case JSON key named in its @SerializedName, and the getters and setters
 * pass values through unchanged.
 */
package com.ap.anganwadi.model.cluster_members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DtAbstract {

    /**
     * Every total here is kept as a String, so a caller must parse it before adding or comparing
     * numbers, and a key missing from the JSON leaves its field null.
     */
    @SerializedName("TOTAL_MILICHY_ANIMALS_OWNERS")
    @Expose
    private String tOTALMILICHYANIMALSOWNERS;
    @SerializedName("TOTAL_CHEYUTHA_BEN")
    @Expose
    private String tOTALCHEYUTHABEN;
    @SerializedName("CLUSTER_NAME")
    @Expose
    private String cLUSTERNAME;
    @SerializedName("TOTAL_MILCHY_ANIMALS")
    @Expose
    private String tOTALMILCHYANIMALS;
    @SerializedName("TOTAL_CYTHA_BEN_EXP_ANIMALS")
    @Expose
    private String tOTALCYTHABENEXPANIMALS;
    /**
     * Together with CLUSTER_NAME this names the cluster the totals belong to. The same six keys
     * also appear in the clusters Result class, so values from both can be compared by their
     * string text.
     */
    @SerializedName("CLUSTER_ID")
    @Expose
    private String cLUSTERID;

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

}
