/*
 * Carries two strings, read from the JSON keys property and string. The Java field names differ
 * from those keys, so renaming a field leaves parsing unchanged.
 */
package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

public class Voiddata {
    @SerializedName("property")
    private String propertydata;
    @SerializedName("string")
    private String stringdata;

    public String getPropertydata() {
        return propertydata;
    }

    public void setPropertydata(String propertydata) {
        this.propertydata = propertydata;
    }

    public String getStringdata() {
        return stringdata;
    }

    public void setStringdata(String stringdata) {
        this.stringdata = stringdata;
    }
}
