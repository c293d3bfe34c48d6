/*
 * Holds a captcha reply that Gson builds from JSON. Each field is filled from the key in its
 * SerializedName annotation and stays null when that key is absent.
 */
package com.ap.anganwadi.model.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaptchaResponse {
    @SerializedName("captchaEncoded")
    @Expose
    private String captchaEncoded;
    /**
     * Gson binds by the annotation string captchaChiper, so renaming the field is harmless but
     * changing that string stops the value from loading.
     */
    @SerializedName("captchaChiper")
    @Expose
    private String captchaChiper;
    /**
     * Boxed Boolean: a missing key leaves it null, and unboxing null in an if throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getCaptchaEncoded() {
        return captchaEncoded;
    }

    public void setCaptchaEncoded(String captchaEncoded) {
        this.captchaEncoded = captchaEncoded;
    }

    public String getCaptchaChiper() {
        return captchaChiper;
    }

    public void setCaptchaChiper(String captchaChiper) {
        this.captchaChiper = captchaChiper;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
