/*
 * Holds the AWC_NAME and AWC_CODE strings of one JSON entry as bound by Gson; either stays null if
 * its key is absent, and the accessors only pass the value through.
 */
package com.ap.anganwadi.model.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("AWC_NAME")
    private String awcName;
    @Expose
    @SerializedName("AWC_CODE")
    private String awcCode;

    public String getAWCCODE() {
        return awcCode;
    }

    public void setAWCCODE(String awcCode) {
        this.awcCode = awcCode;
    }

    public String getAWCNAME() {
        return awcName;
    }

    public void setAWCNAME(String awcName) {
        this.awcName = awcName;
    }
}
