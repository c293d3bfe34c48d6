/*
 * Carries a decoded reply with a success flag, a message, a list of Result rows and an accessToken
 * string, each field filled by Gson from the key in its @SerializedName.
 */
package com.ap.anganwadi.model.newresponses.otpverify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Login answer: the user's login Result and the access token sent on later requests.
 */
public class OtpVerifyResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result;
    /**
     * Kept as an opaque String; this class does not parse, check or expire it, and it stays null
     * when the key is absent.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
