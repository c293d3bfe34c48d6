/*
 * Holds the fields of an invitation submission in a mutable bean that Gson turns into a JSON
 * request body, with each field's key fixed by @SerializedName. Callers fill it through the
 * setters and then hand the object to a serializer. Nothing here checks or converts values, so
 * every field, including counts, dates and bank details, travels as a JSON string exactly as it
 * was set.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitationSubmitRequest {

    @SerializedName("districtId")
    @Expose
    private String districtId;

    @SerializedName("mandalId")
    @Expose
    private String mandalId;

    /**
     * Stored as text, so leading zeros or a plus sign survive, and no length or digit check
     * happens in this class.
     */
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("uidNum")
    @Expose
    private String uidNum;

    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;

    @SerializedName("bankAccountNumber")
    @Expose
    private String bankAccountNumber;

    @SerializedName("gswsCode")
    @Expose
    private String gswsCode;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("clusterId")
    @Expose
    private String clusterId;

    /**
     * A plain string with no format imposed here; whatever date layout the caller sets is exactly
     * what gets serialized.
     */
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;

    @SerializedName("bankName")
    @Expose
    private String bankName;

    @SerializedName("branchName")
    @Expose
    private String branchName;

    @SerializedName("source")
    @Expose
    private String source;

    /**
     * The animal counts are Strings, so setNoOfBuffaloMale("2") produces "noOfBuffaloMale":"2"
     * with quotes rather than the number 2. No check ties the four male and female counts to
     * noOfMilchAnimals.
     */
    @SerializedName("noOfBuffaloMale")
    @Expose
    private String noOfBuffaloMale;

    @SerializedName("noOfBuffaloFemale")
    @Expose
    private String noOfBuffaloFemale;

    @SerializedName("noOfCowsMale")
    @Expose
    private String noOfCowsMale;

    @SerializedName("noOfCowsFemale")
    @Expose
    private String noOfCowsFemale;

    @SerializedName("panNo")
    @Expose
    private String panNo;

    /**
     * Sent as one string; this class applies no encoding or size limit, so the caller must supply
     * the content already in its final form.
     */
    @SerializedName("bankBookCopy")
    @Expose
    private String bankBookCopy;

    @SerializedName("noOfMilchAnimals")
    @Expose
    private String noOfMilchAnimals;


    /**
     * Another string, so a value such as 12.5 keeps whatever decimal form and precision the caller
     * wrote, and a non-numeric value is not rejected.
     */
    @SerializedName("potentialMilkQuantity")
    @Expose
    private String potentialMilkQuantity;


    @SerializedName("mikPotentialCow")
    @Expose
    private String mikPotentialCow;


    @SerializedName("mikPotentialBuffalo")
    @Expose
    private String mikPotentialBuffalo;

    /**
     * Getters return the stored reference as is, and setters store whatever they receive, null or
     * empty included. With a default Gson instance, a null field is omitted from the JSON, while
     * an empty string is sent as "".
     */
    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getMandalId() {
        return mandalId;
    }

    public void setMandalId(String mandalId) {
        this.mandalId = mandalId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getGswsCode() {
        return gswsCode;
    }

    public void setGswsCode(String gswsCode) {
        this.gswsCode = gswsCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNoOfBuffaloMale() {
        return noOfBuffaloMale;
    }

    public void setNoOfBuffaloMale(String noOfBuffaloMale) {
        this.noOfBuffaloMale = noOfBuffaloMale;
    }

    public String getNoOfBuffaloFemale() {
        return noOfBuffaloFemale;
    }

    public void setNoOfBuffaloFemale(String noOfBuffaloFemale) {
        this.noOfBuffaloFemale = noOfBuffaloFemale;
    }

    public String getNoOfCowsMale() {
        return noOfCowsMale;
    }

    public void setNoOfCowsMale(String noOfCowsMale) {
        this.noOfCowsMale = noOfCowsMale;
    }

    public String getNoOfCowsFemale() {
        return noOfCowsFemale;
    }

    public void setNoOfCowsFemale(String noOfCowsFemale) {
        this.noOfCowsFemale = noOfCowsFemale;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getBankBookCopy() {
        return bankBookCopy;
    }

    public void setBankBookCopy(String bankBookCopy) {
        this.bankBookCopy = bankBookCopy;
    }

    public String getNoOfMilchAnimals() {
        return noOfMilchAnimals;
    }

    public void setNoOfMilchAnimals(String noOfMilchAnimals) {
        this.noOfMilchAnimals = noOfMilchAnimals;
    }

    public String getPotentialMilkQuantity() {
        return potentialMilkQuantity;
    }

    public void setPotentialMilkQuantity(String potentialMilkQuantity) {
        this.potentialMilkQuantity = potentialMilkQuantity;
    }

    public String getMikPotentialCow() {
        return mikPotentialCow;
    }

    public void setMikPotentialCow(String mikPotentialCow) {
        this.mikPotentialCow = mikPotentialCow;
    }

    public String getMikPotentialBuffalo() {
        return mikPotentialBuffalo;
    }

    public void setMikPotentialBuffalo(String mikPotentialBuffalo) {
        this.mikPotentialBuffalo = mikPotentialBuffalo;
    }
}
