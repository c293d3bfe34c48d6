/*
 * Holds a request body of six strings that Gson writes as JSON under the keys userName, role,
 * password, captchaChiper, captchaData and appVersion.
 */
package com.ap.anganwadi.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login body: the OTP goes in password, with the captcha answer and its cipher.
 */
public class OtpVerifyRequest {

    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * Stored and serialized as plain text exactly as set; the class does no hashing or masking of
     * it.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("captchaChiper")
    @Expose
    private String captchaChiper;
    @SerializedName("captchaData")
    @Expose
    private String captchaData;
    /**
     * appVersion is sent as a free-form string; this class does not compare or validate it.
     */
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
