package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

/**
 * The "java" root of the bio-auth answer. Only its "object" child is read.
 */
public class Javadata {
    @SerializedName("object")
    private Objectdata objectdata;

    public Objectdata getObjectdata() {
        return objectdata;
    }

    public void setObjectdata(Objectdata objectdata) {
        this.objectdata = objectdata;
    }
}
