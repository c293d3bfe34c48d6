package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

/**
 * One "Param" of the device's additional_info, a name and value pair such as srno.
 */
public class Param1 {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
