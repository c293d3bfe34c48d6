package com.ap.anganwadi.rdservices.model.rd;

import com.ap.anganwadi.rdservices.model.rdnewresponse.Deviceinfo;
import com.google.gson.annotations.SerializedName;

/**
 * The same keys as rdnewresponse.Piddata. DeviceSelection reads a DEVICE_INFO answer with it when
 * the device sends a single Param in additional_info, so DeviceInfo is read as Deviceinfo (one
 * Param). Blocks absent from the answer stay null.
 */
public class PiddataSingle {
    @SerializedName("Data")
    private Data data;
    @SerializedName("DeviceInfo")
    private Deviceinfo deviceinfo;
    @SerializedName("Hmac")
    private String hmac;
    @SerializedName("Resp")
    private Resp resp;
    @SerializedName("Skey")
    private Skey skey;

    public Deviceinfo getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(Deviceinfo deviceinfo) {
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
