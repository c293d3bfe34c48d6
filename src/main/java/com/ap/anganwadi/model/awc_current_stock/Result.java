/*
 * Wraps the single AWC_BALANCE value from a JSON response as a String, which Gson leaves null when
 * the key is missing.
 */
package com.ap.anganwadi.model.awc_current_stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("AWC_BALANCE")
    private String awcBalance;

    public String getAwcBalance() {
        return awcBalance;
    }

    public void setAwcBalance(String awcBalance) {
        this.awcBalance = awcBalance;
    }
}
