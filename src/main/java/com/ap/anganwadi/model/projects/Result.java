/*
 * Pairs a project code with its project name, which Gson binds from the upper-case keys
 * PROJECT_CODE and PROJECT_NAME. The accessors hold no logic, and a missing key leaves its field
 * null.
 */
package com.ap.anganwadi.model.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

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
