/*
 * Carries a decoded reply: a success flag, a message and a list of PendingOutputResponce rows,
 * each field filled by Gson from the JSON key named in its @SerializedName.
 */
package com.ap.anganwadi.model.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pending (dispatched, not yet received) orders of an AWC.
 */
public class PendingOutput {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<PendingOutputResponce> result;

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

    /**
     * Returns the stored list itself, not a copy; it is null when the reply had no result key.
     */
    public List<PendingOutputResponce> getResult() {
        return result;
    }

    public void setResult(List<PendingOutputResponce> result) {
        this.result = result;
    }
}
