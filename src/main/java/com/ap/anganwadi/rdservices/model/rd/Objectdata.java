package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "object" of the bio-auth answer. Its "void" entries must come as an array, that is two or
 * more of them; a single entry arrives as an object and does not fit the list.
 */
public class Objectdata {
    @SerializedName("void")
    private List<Voiddata> voiddata;

    public List<Voiddata> getVoiddata() {
        return voiddata;
    }

    public void setVoiddata(List<Voiddata> voiddata) {
        this.voiddata = voiddata;
    }
}
