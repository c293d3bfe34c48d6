/*
 * Carries a decoded reply of a success flag and a message only, read by Gson from the keys success
 * and message.
 */
package com.ap.anganwadi.model.responses.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer to a submission.
 */
public class CommonResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply lacks success, so check before unboxing.
     */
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
}
