/*
 * Builds a registration body for one farmer. It covers identity and contact details, bank account
 * details, location identifiers, a passbook image, milk potential figures and livestock counts.
 * Gson maps each field to the camel-case key named in its @SerializedName, so the serialized
 * names, not the Java names, define the wire format. Every value, numbers and image included, is a
 * String, and the getters and setters only store and return it, with no validation or defaults.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FarmerRegistrationRequest {
    @SerializedName("citizenName")
    @Expose
    private String citizenName;
    @SerializedName("mobileNum")
    @Expose
    private String mobileNum;
    /**
     * The bank fields ifscCode, bankName, branchName, accountNo, micrNo and bankPinCode are
     * independent. Setting the IFSC code fills none of the others, so a caller must copy each
     * value in.
     */
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("micrNo")
    @Expose
    private String micrNo;
    /**
     * panNo is free text, and no format or length check is applied before it is serialized.
     */
    @SerializedName("panNo")
    @Expose
    private String panNo;
    @SerializedName("bankPinCode")
    @Expose
    private String bankPinCode;
    /**
     * insertedBy and source are plain Strings sent with the request, and nothing here restricts
     * their allowed values.
     */
    @SerializedName("insertedBy")
    @Expose
    private String insertedBy;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * passBookImg holds the image as a String, so any binary image must already be converted to
     * text by the caller. A large image makes the whole JSON body correspondingly large.
     */
    @SerializedName("passBookImg")
    @Expose
    private String passBookImg;
    /**
     * uidNum, citizenName, mobileNum and the four location keys use the same serialized names as
     * in InvitationRequest, so the same values can fill both objects.
     */
    @SerializedName("uidNum")
    @Expose
    private String uidNum;
    /**
     * The location identifiers rbkId, villageId, districtId and mandalId are set separately.
     * Nothing here checks that they agree with each other.
     */
    @SerializedName("rbkId")
    @Expose
    private String rbkId;
    @SerializedName("villageId")
    @Expose
    private String villageId;
    /**
     * milkPotentialCow and milkPotentialBuffalo are text, so a value like "4.5" is sent exactly as
     * given. No relation to the livestock or milch-animal counts is enforced.
     */
    @SerializedName("milkPotentialCow")
    @Expose
    private String milkPotentialCow;
    @SerializedName("milkPotentialBuffalo")
    @Expose
    private String milkPotentialBuffalo;
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("mandalId")
    @Expose
    private String mandalId;

    /**
     * The livestock counts are Strings. A caller summing them, for example "2" and "3" to get 5,
     * must parse each one and handle null. Under Gson's default null handling, an unset count is
     * left out of the JSON.
     */
    @SerializedName("noOfBuffaloMale")
    @Expose
    private String noOfBuffaloMale;

    @SerializedName("noOfBuffaloFemale")
    @Expose
    private String noOfBuffaloFemale;
    @SerializedName("noOfWhiteCattleMale")
    @Expose
    private String noOfWhiteCattleMale;
    @SerializedName("noOfWhiteCattleFemale")
    @Expose
    private String noOfWhiteCattleFemale;
    /**
     * No check ties noOfMilchAnimalsCow or noOfMilchAnimalsBuffalo to any other count in this
     * object.
     */
    @SerializedName("noOfMilchAnimalsCow")
    @Expose
    private String noOfMilchAnimalsCow;
    @SerializedName("noOfMilchAnimalsBuffalo")
    @Expose
    private String noOfMilchAnimalsBuffalo;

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

    public String getNoOfWhiteCattleMale() {
        return noOfWhiteCattleMale;
    }

    public void setNoOfWhiteCattleMale(String noOfWhiteCattleMale) {
        this.noOfWhiteCattleMale = noOfWhiteCattleMale;
    }

    public String getNoOfWhiteCattleFemale() {
        return noOfWhiteCattleFemale;
    }

    public void setNoOfWhiteCattleFemale(String noOfWhiteCattleFemale) {
        this.noOfWhiteCattleFemale = noOfWhiteCattleFemale;
    }

    public String getNoOfMilchAnimalsCow() {
        return noOfMilchAnimalsCow;
    }

    public void setNoOfMilchAnimalsCow(String noOfMilchAnimalsCow) {
        this.noOfMilchAnimalsCow = noOfMilchAnimalsCow;
    }

    public String getNoOfMilchAnimalsBuffalo() {
        return noOfMilchAnimalsBuffalo;
    }

    public void setNoOfMilchAnimalsBuffalo(String noOfMilchAnimalsBuffalo) {
        this.noOfMilchAnimalsBuffalo = noOfMilchAnimalsBuffalo;
    }

    public String getMilkPotentialCow() {
        return milkPotentialCow;
    }

    public void setMilkPotentialCow(String milkPotentialCow) {
        this.milkPotentialCow = milkPotentialCow;
    }

    public String getMilkPotentialBuffalo() {
        return milkPotentialBuffalo;
    }

    public void setMilkPotentialBuffalo(String milkPotentialBuffalo) {
        this.milkPotentialBuffalo = milkPotentialBuffalo;
    }


    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }

    public String getRbkId() {
        return rbkId;
    }

    public void setRbkId(String rbkId) {
        this.rbkId = rbkId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getCitizenName() {
        return citizenName;
    }

    public void setCitizenName(String citizenName) {
        this.citizenName = citizenName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getMicrNo() {
        return micrNo;
    }

    public void setMicrNo(String micrNo) {
        this.micrNo = micrNo;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getBankPinCode() {
        return bankPinCode;
    }

    public void setBankPinCode(String bankPinCode) {
        this.bankPinCode = bankPinCode;
    }

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPassBookImg() {
        return passBookImg;
    }

    public void setPassBookImg(String passBookImg) {
        this.passBookImg = passBookImg;
    }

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

}
