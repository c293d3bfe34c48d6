/*
 * Top-level JSON wrapper for the variant path: PidData parses into Piddata1, or stays null if
 * absent.
 */
package com.ap.anganwadi.rdservices.model.rdnewresponse;

import com.google.gson.annotations.SerializedName;

public class RdPidResponse1 {
    @SerializedName("PidData")
    private Piddata1 piddata;

    public Piddata1 getPiddata() {
        return piddata;
    }

    public void setPiddata(Piddata1 piddata) {
        this.piddata = piddata;
    }
}
