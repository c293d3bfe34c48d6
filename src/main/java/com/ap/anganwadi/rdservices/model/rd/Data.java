package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the PID block's "Data" object into this class. XML.toJSONObject puts the element's
 * text (the encrypted PID) under "content" next to its "type" attribute.
 */
public class Data {
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
