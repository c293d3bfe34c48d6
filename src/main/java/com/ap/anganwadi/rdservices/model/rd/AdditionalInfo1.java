package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * additional_info holding several "Param" elements, which XML.toJSONObject turns into an array.
 * A single Param arrives as an object and does not fit here (see AdditionalInfo).
 */
public class AdditionalInfo1 {
    @SerializedName("Param")
    private List<Param1> param;

    public List<Param1> getParam() {
        return param;
    }

    public void setParam(List<Param1> param) {
        this.param = param;
    }
}
