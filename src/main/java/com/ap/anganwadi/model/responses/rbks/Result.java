/*
 * Holds one RBK entry from a response: Gson fills rBKID and rBKNAME from the RBK_ID and RBK_NAME
 * JSON keys, and plain accessors read or replace them.
 */
package com.ap.anganwadi.model.responses.rbks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("RBK_ID")
    @Expose
    private String rBKID;
    @SerializedName("RBK_NAME")
    @Expose
    private String rBKNAME;

    public String getRBKID() {
        return rBKID;
    }

    public void setRBKID(String rBKID) {
        this.rBKID = rBKID;
    }

    public String getRBKNAME() {
        return rBKNAME;
    }

    public void setRBKNAME(String rBKNAME) {
        this.rBKNAME = rBKNAME;
    }

}
