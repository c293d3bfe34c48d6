/*
 * Holds a request body of four strings that Gson writes as JSON under the keys userName, role,
 * captchaChiper and captchaData.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body asking for an OTP for a mobile number (userName), with the captcha answer and its cipher.
 */
public class SendOtpRequest {

    /**
     * Any text set here is sent unchanged; no format or length check is made.
     */
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * captchaChiper and captchaData go out side by side as given; no check here ties the answer to
     * its cipher.
     */
    @SerializedName("captchaChiper")
    @Expose
    private String captchaChiper;
    @SerializedName("captchaData")
    @Expose
    private String captchaData;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCaptchaChiper() {
        return captchaChiper;
    }

    public void setCaptchaChiper(String captchaChiper) {
        this.captchaChiper = captchaChiper;
    }

    public String getCaptchaData() {
        return captchaData;
    }

    public void setCaptchaData(String captchaData) {
        this.captchaData = captchaData;
    }
}
