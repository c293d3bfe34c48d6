/*
 * Carries a decoded reply of three fields, success, message and downloadUrl, each filled by Gson
 * from the key of the same name.
 */
package com.ap.anganwadi.model.newresponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * App version check; when success is false, message says why and downloadUrl gives the current build.
 */
public class VersionResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A missing downloadUrl key leaves this null; Gson does not check that the text is a
     * well-formed link.
     */
    @SerializedName("downloadUrl")
    @Expose
    private String downloadUrl;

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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
