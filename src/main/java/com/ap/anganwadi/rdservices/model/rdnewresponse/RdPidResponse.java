/*
 * Top-level JSON wrapper: the PidData key parses into a Piddata, and the field stays null when
 * that key is absent.
 */
package com.ap.anganwadi.rdservices.model.rdnewresponse;

import com.google.gson.annotations.SerializedName;

public class RdPidResponse {
    @SerializedName("PidData")
    private Piddata piddata;

    public Piddata getPiddata() {
        return piddata;
    }

    public void setPiddata(Piddata piddata) {
        this.piddata = piddata;
    }
}
