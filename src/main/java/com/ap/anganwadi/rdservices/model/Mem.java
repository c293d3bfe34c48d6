/*
 * A plain Gson model of five string fields, each read from and written to the JSON key in its
 * @SerializedName; the getters and setters store and return the values unchanged.
 */
package com.ap.anganwadi.rdservices.model;

import com.google.gson.annotations.SerializedName;

/**
 * The resident's details from an eKYC answer. DeviceSelection returns it to the caller as Gson
 * JSON in the "ekycMemberData" extra.
 */
public class Mem {
    /**
     * Every field is a String, so the date and the phone number are kept exactly as the answer
     * gave them, with no parsing or checking, and a missing key leaves null.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("gender")
    private String gender;
    @SerializedName("name")
    private String name;
    @SerializedName("phoneno")
    private String phoneno;
    @SerializedName("uid")
    private String uid;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
