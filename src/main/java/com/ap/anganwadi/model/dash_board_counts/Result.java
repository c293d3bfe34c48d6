/*
 * Carries three dashboard totals that Gson reads from upper-case JSON keys into string fields,
 * returned unchanged through getters and setters.
 */
package com.ap.anganwadi.model.dash_board_counts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("TOTAL_LITERS")
    @Expose
    private String totalLiters;
    /**
     * No relation between the three values is enforced: good plus damage need not equal total, and
     * each stays null if its key is missing.
     */
    @SerializedName("GOOD_MILK_LTRS")
    @Expose
    private String goodMilkLtrs;

    @SerializedName("DAMAGE_LTRS")
    @Expose
    private String damageLtrs;

    public String getTotalLiters() {
        return totalLiters;
    }

    public void setTotalLiters(String totalLiters) {
        this.totalLiters = totalLiters;
    }

    public String getDamageLtrs() {
        return damageLtrs;
    }

    public void setDamageLtrs(String damageLtrs) {
        this.damageLtrs = damageLtrs;
    }

    public String getGoodMilkLtrs() {
        return goodMilkLtrs;
    }

    public void setGoodMilkLtrs(String goodMilkLtrs) {
        this.goodMilkLtrs = goodMilkLtrs;
    }

}
