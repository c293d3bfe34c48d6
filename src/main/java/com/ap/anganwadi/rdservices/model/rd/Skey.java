package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the "Skey" object into this class: the encrypted session key under "content" and the
 * certificate identifier attribute "ci".
 */
public class Skey {
    @SerializedName("ci")
    private String ci;
    @SerializedName("content")
    private String content;

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
