/*
 * Same shape as Piddata, but DeviceInfo parses into Deviceinfo1 and so carries an AdditionalInfo1.
 * RdPidResponse1 holds it, and the path after parsing runs from RdPidResponse1 to Piddata1 to
 * Deviceinfo1. Each key is matched case-sensitively, and an absent key leaves its field null.
 */
package com.ap.anganwadi.rdservices.model.rdnewresponse;

import com.ap.anganwadi.rdservices.model.rd.Data;
import com.ap.anganwadi.rdservices.model.rd.Resp;
import com.ap.anganwadi.rdservices.model.rd.Skey;
import com.google.gson.annotations.SerializedName;

public class Piddata1 {
    @SerializedName("Data")
    private Data data;
    @SerializedName("DeviceInfo")
    private Deviceinfo1 deviceinfo;
    /**
     * Kept as the raw string taken from the JSON.
     */
    @SerializedName("Hmac")
    private String hmac;
    @SerializedName("Resp")
    private Resp resp;
    @SerializedName("Skey")
    private Skey skey;

    public Deviceinfo1 getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(Deviceinfo1 deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    public Skey getSkey() {
        return skey;
    }

    public void setSkey(Skey skey) {
        this.skey = skey;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Resp getResp() {
        return resp;
    }

    public void setResp(Resp resp) {
        this.resp = resp;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }
}
