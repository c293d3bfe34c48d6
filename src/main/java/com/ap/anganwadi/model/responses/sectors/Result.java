/*
 * Holds one sector entry that Gson parses from a response, with the SECTOR_CODE and SECTOR_NAME
 * JSON keys landing in two string fields behind plain getters and setters.
 */
package com.ap.anganwadi.model.responses.sectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("SECTOR_CODE")
    @Expose
    private String sECTORCODE;
    @SerializedName("SECTOR_NAME")
    @Expose
    private String sECTORNAME;

    public String getSECTORCODE() {
        return sECTORCODE;
    }

    public void setSECTORCODE(String sECTORCODE) {
        this.sECTORCODE = sECTORCODE;
    }

    public String getSECTORNAME() {
        return sECTORNAME;
    }

    public void setSECTORNAME(String sECTORNAME) {
        this.sECTORNAME = sECTORNAME;
    }

}
