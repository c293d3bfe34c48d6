package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

/**
 * additional_info holding a single "Param". XML.toJSONObject turns one Param element into an
 * object, so this fits a device that sends one Param; AdditionalInfo1 reads the list form.
 */
public class AdditionalInfo {
    @SerializedName("Param")
    private Param1 param;

    public Param1 getParam() {
        return param;
    }

    public void setParam(Param1 param) {
        this.param = param;
    }
}
