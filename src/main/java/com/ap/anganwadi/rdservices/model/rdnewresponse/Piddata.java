/*
 * Models the PidData object, with one field for each of the keys Data, DeviceInfo, Hmac, Resp and
 * Skey. RdPidResponse holds it, so the parsed path runs from RdPidResponse to Piddata and then to
 * Deviceinfo or Resp. Keys are matched case-sensitively, so a key spelled in a different case
 * leaves its field null.
 */
package com.ap.anganwadi.rdservices.model.rdnewresponse;

import com.ap.anganwadi.rdservices.model.rd.Data;
import com.ap.anganwadi.rdservices.model.rd.Resp;
import com.ap.anganwadi.rdservices.model.rd.Skey;
import com.google.gson.annotations.SerializedName;

public class Piddata {
    @SerializedName("Data")
    private Data data;
    @SerializedName("DeviceInfo")
    private Deviceinfo deviceinfo;
    /**
     * Hmac is kept as the raw string found in the JSON.
     */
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
