/*
 * Carries a decoded reply with a success flag, a message and a list of Result rows, filled by Gson
 * from the keys success, message and result.
 */
package com.ap.anganwadi.model.new_dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dashboard rows of one AWC and month, one row per pack type and size.
 */
public class DashBoardCountsResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result;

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
     * Gives back the field itself; it is null, not empty, when the reply lacked result.
     */
    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
}
