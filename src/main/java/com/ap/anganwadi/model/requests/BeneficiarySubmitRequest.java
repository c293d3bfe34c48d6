/*
 * Builds the body for submitting one beneficiary's quantity in litres for an AWC in a given month
 * and year. Gson binds each field to the key in its @SerializedName, and the accessors only store
 * and return values.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiarySubmitRequest {
    /**
     * Under Gson's default settings a null field is left out of the JSON rather than sent as null.
     * Every value the server needs must therefore be set before serializing.
     */
    @SerializedName("awcCode")
    @Expose
    private String awcCode;
    @SerializedName("beneficarieType")
    @Expose
    private String beneficarieType;
    @SerializedName("beneficarieName")
    @Expose
    private String beneficarieName;
    @SerializedName("uidNum")
    @Expose
    private String uidNum;
    /**
     * quantityInLiters, month and year are all Strings, so the caller decides their format.
     * Nothing here checks the month range or whether the quantity is numeric.
     */
    @SerializedName("quantityInLiters")
    @Expose
    private String quantityInLiters;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;

    @SerializedName("ptype")
    @Expose
    private String ptype;

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }


    public String getAwcCode() {
        return awcCode;
    }

    public void setAwcCode(String awcCode) {
        this.awcCode = awcCode;
    }

    public String getBeneficarieType() {
        return beneficarieType;
    }

    public void setBeneficarieType(String beneficarieType) {
        this.beneficarieType = beneficarieType;
    }

    public String getBeneficarieName() {
        return beneficarieName;
    }

    public void setBeneficarieName(String beneficarieName) {
        this.beneficarieName = beneficarieName;
    }

    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }

    public String getQuantityInLiters() {
        return quantityInLiters;
    }

    public void setQuantityInLiters(String quantityInLiters) {
        this.quantityInLiters = quantityInLiters;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }


}
