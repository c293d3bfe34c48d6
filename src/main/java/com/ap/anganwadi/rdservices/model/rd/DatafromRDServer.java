package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

/**
 * The bio-auth service's answer after XML.toJSONObject: a "java" root holding one "object" whose
 * "void" entries each carry a property name and its string value.
 */
public class DatafromRDServer {
    @SerializedName("java")
    private Javadata javadata;

    public Javadata getJavadata() {
        return javadata;
    }

    public void setJavadata(Javadata javadata) {
        this.javadata = javadata;
    }
}
