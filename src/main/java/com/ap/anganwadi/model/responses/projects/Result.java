/*
 * Holds one project entry from a response body; Gson copies the PROJECT_CODE and PROJECT_NAME JSON
 * values into two string fields that plain accessors read and replace.
 */
package com.ap.anganwadi.model.responses.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Stays null when the response omits this key.
     */
    @SerializedName("PROJECT_CODE")
    @Expose
    private String pROJECTCODE;
    @SerializedName("PROJECT_NAME")
    @Expose
    private String pROJECTNAME;

    public String getPROJECTCODE() {
        return pROJECTCODE;
    }

    public void setPROJECTCODE(String pROJECTCODE) {
        this.pROJECTCODE = pROJECTCODE;
    }

    public String getPROJECTNAME() {
        return pROJECTNAME;
    }

    public void setPROJECTNAME(String pROJECTNAME) {
        this.pROJECTNAME = pROJECTNAME;
    }

}
