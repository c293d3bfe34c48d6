/*
 * Carries a citizen's name, mobile number, UID and four location identifiers as Strings. Gson
 * binds each one to the camel-case key in its @SerializedName, and the accessors only store and
 * return values.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitationRequest {

    /**
     * Every key here also appears under the same serialized name in FarmerRegistrationRequest.
     * Changing a key's string in one class leaves the other class unchanged.
     */
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("mandalId")
    @Expose
    private String mandalId;
    @SerializedName("rbkId")
    @Expose
    private String rbkId;
    @SerializedName("villageId")
    @Expose
    private String villageId;
    /**
     * mobileNum and uidNum are text, so leading zeros survive serialization. Nothing here checks
     * their length or that they contain only digits.
     */
    @SerializedName("mobileNum")
    @Expose
    private String mobileNum;
    @SerializedName("citizenName")
    @Expose
    private String citizenName;
    @SerializedName("uidNum")
    @Expose
    private String uidNum;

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

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getCitizenName() {
        return citizenName;
    }

    public void setCitizenName(String citizenName) {
        this.citizenName = citizenName;
    }

    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }
}
