/*
 * Binds one AWC_CODE and AWC_NAME pair from a JSON reply through Gson. Both values stay strings
 * and are null when their key is missing.
 */
package com.ap.anganwadi.model.responses.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("AWC_CODE")
    @Expose
    private String aWCCODE;
    @SerializedName("AWC_NAME")
    @Expose
    private String aWCNAME;

    public String getAWCCODE() {
        return aWCCODE;
    }

    public void setAWCCODE(String aWCCODE) {
        this.aWCCODE = aWCCODE;
    }

    public String getAWCNAME() {
        return aWCNAME;
    }

    public void setAWCNAME(String aWCNAME) {
        this.aWCNAME = aWCNAME;
    }

}
