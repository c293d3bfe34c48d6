/*
 * Holds one qualification entry that Gson reads from a response, mapping the ID and QULIFICATION
 * JSON keys onto two string fields behind plain accessors.
 */
package com.ap.anganwadi.model.responses.qualifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Kept as a String, so any numeric comparison needs a parse first.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("QULIFICATION")
    @Expose
    private String qULIFICATION;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getQULIFICATION() {
        return qULIFICATION;
    }

    public void setQULIFICATION(String qULIFICATION) {
        this.qULIFICATION = qULIFICATION;
    }

}
