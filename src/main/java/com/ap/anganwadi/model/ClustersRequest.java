/*
 * Carries one gswsCode value as a request body, written by Gson under the key gswsCode; it stays
 * null until setGswsCode is called.
 */
package com.ap.anganwadi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClustersRequest {
    @Expose
    @SerializedName("gswsCode")
    private String gswsCode;

    public String getGswsCode() {
        return gswsCode;
    }

    public void setGswsCode(String gswsCode) {
        this.gswsCode = gswsCode;
    }
}
