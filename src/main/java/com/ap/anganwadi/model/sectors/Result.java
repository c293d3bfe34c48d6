/*
 * Carries the same two-key sector shape, SECTOR_CODE and SECTOR_NAME, as Gson-bound string fields
 * with accessors; it is a separate type in its own package, so Java will not let it stand in for
 * the other sector Result.
 */
package com.ap.anganwadi.model.sectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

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
