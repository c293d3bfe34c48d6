/*
 * Describes one milk dispatch record from a JSON response: year and month, dispatched litres,
 * driver, vehicle, date and transaction id. Gson fills each String from the capitalized key in its
 * SerializedName, and the accessors pass values through unchanged.
 */
package com.ap.anganwadi.model.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingOutputResponce {
    @Expose
    @SerializedName("YEAR")
    private String year;
    @Expose
    @SerializedName("MONTH")
    private String month;
    /**
     * The litre count arrives as text, so a caller summing dispatches must parse it, for example
     * "12.5" to 12.5, and handle null when the key is missing.
     */
    @Expose
    @SerializedName("DISPATCHED_LTRS")
    private String dispatchedLtrs;
    @Expose
    @SerializedName("DRIVER_NAME")
    private String driverName;
    @Expose
    @SerializedName("VEHICLE_NUMBER")
    private String vehicleNumber;
    @Expose
    @SerializedName("DISPATCHED_DATE")
    private String dispatchedDate;
    @Expose
    @SerializedName("TXN_ID")
    private String txnId;

    /**
     * Only month and year use upper-case accessor names; the rest are camelCase, though all map to
     * fields the same way.
     */
    public String getMONTH() {
        return month;
    }

    public void setMONTH(String month) {
        this.month = month;
    }

    public String getYEAR() {
        return year;
    }

    public void setYEAR(String year) {
        this.year = year;
    }

    public String getDispatchedDate() {
        return dispatchedDate;
    }

    public void setDispatchedDate(String dispatchedDate) {
        this.dispatchedDate = dispatchedDate;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getDispatchedLtrs() {
        return dispatchedLtrs;
    }

    public void setDispatchedLtrs(String dispatchedLtrs) {
        this.dispatchedLtrs = dispatchedLtrs;
    }
}
