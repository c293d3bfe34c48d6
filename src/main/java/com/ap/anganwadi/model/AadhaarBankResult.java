/*
 * Holds one bank-account record from a JSON lookup, with Gson filling each String field from the
 * upper-case key named in its SerializedName. The getters and setters only read or write the
 * matching field and do no checks, so a key missing from the JSON leaves its field null.
 */
package com.ap.anganwadi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadhaarBankResult {
    @Expose
    @SerializedName("ACCOUNT_STATUS")
    private String accountStatus;
    @Expose
    @SerializedName("NAME_OF_THE_ACCOUNT_HOLDER")
    private String nameOfTheAccountHolder;
    @Expose
    @SerializedName("MOBILE_NUMBER")
    private String mobileNumber;
    @Expose
    @SerializedName("BRANCH_NAME")
    private String branchName;
    @Expose
    @SerializedName("ACCOUNT_NUMBER")
    private String accountNumber;

    /**
     * The accessor names echo the JSON keys in capitals but read the camelCase fields; Gson binds
     * values by field and SerializedName, not by these method names, so renaming a method does not
     * change parsing.
     */
    public String getNAMEOFTHEACCOUNTHOLDER() {
        return nameOfTheAccountHolder;
    }

    public void setNAMEOFTHEACCOUNTHOLDER(String nameOfTheAccountHolder) {
        this.nameOfTheAccountHolder = nameOfTheAccountHolder;
    }

    public String getACCOUNTNUMBER() {
        return accountNumber;
    }

    public void setACCOUNTNUMBER(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMOBILENUMBER() {
        return mobileNumber;
    }

    public void setMOBILENUMBER(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getACCOUNTSTATUS() {
        return accountStatus;
    }

    public void setACCOUNTSTATUS(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getBRANCHNAME() {
        return branchName;
    }

    public void setBRANCHNAME(String branchName) {
        this.branchName = branchName;
    }
}
