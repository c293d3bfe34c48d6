/*
 * Packages a stock receipt entry as a Gson-serialized bean in which every field is a String mapped
 * to a JSON key through @SerializedName. Callers populate it through the setters before
 * serialization. No arithmetic or checks happen here, so liters, month and year are sent as text
 * exactly as set.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockReceiveRequest {

    @SerializedName("awcCode")
    @Expose
    private String awcCode;

    /**
     * The ptype accessors sit above the field they use, which Java allows. Gson reads the field,
     * not the accessors, so their position has no effect on the JSON.
     */
    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    @SerializedName("ptype")
    @Expose
    private String ptype;

    /**
     * The key is spelled quantityRecivedType. Because the annotation fixes it, renaming the field
     * keeps that JSON key unless the annotation text is changed too.
     */
    @SerializedName("quantityRecivedType")
    @Expose
    private String quantityRecivedType;

    /**
     * damageLiters and goodMilkLiters are separate strings. Nothing here checks that they parse as
     * numbers or relate to each other, so "4.5" is sent as "4.5" in quotes.
     */
    @SerializedName("damageLiters")
    @Expose
    private String damageLiters;

    @SerializedName("goodMilkLiters")
    @Expose
    private String goodMilkLiters;

    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;

    @SerializedName("month")
    @Expose
    private String month;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;

    public String getAwcCode() {
        return awcCode;
    }

    public void setAwcCode(String awcCode) {
        this.awcCode = awcCode;
    }

    public String getQuantityRecivedType() {
        return quantityRecivedType;
    }

    public void setQuantityRecivedType(String quantityRecivedType) {
        this.quantityRecivedType = quantityRecivedType;
    }

    public String getDamageLiters() {
        return damageLiters;
    }

    public void setDamageLiters(String damageLiters) {
        this.damageLiters = damageLiters;
    }

    public String getGoodMilkLiters() {
        return goodMilkLiters;
    }

    public void setGoodMilkLiters(String goodMilkLiters) {
        this.goodMilkLiters = goodMilkLiters;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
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
