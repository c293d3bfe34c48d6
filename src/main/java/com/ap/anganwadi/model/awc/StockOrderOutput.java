/*
 * Carries a decoded reply: a success flag, a message and a list of StockOrderOutputResponce rows,
 * read by Gson from the keys success, message and result.
 */
package com.ap.anganwadi.model.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Batches of one dispatched order.
 */
public class StockOrderOutput {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<StockOrderOutputResponce> result;

    /**
     * Boolean, not boolean, so it is null when the key is absent; unboxing it without a null check
     * throws.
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

    public List<StockOrderOutputResponce> getResult() {
        return result;
    }

    public void setResult(List<StockOrderOutputResponce> result) {
        this.result = result;
    }
}
