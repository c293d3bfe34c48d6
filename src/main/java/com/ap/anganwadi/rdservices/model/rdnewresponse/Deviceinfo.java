/*
 * Models the DeviceInfo object of the JSON PID response: eight string fields plus a nested
 * AdditionalInfo. Gson fills each field from the key in its annotation, so the Java spelling can
 * differ from the key, as with rdsid for rdsId. After parsing, it is reached through
 * RdPidResponse, then Piddata, then getDeviceinfo. Deviceinfo1 reads the same keys but nests
 * AdditionalInfo1, so each response class gives its own additional-info type.
 */
package com.ap.anganwadi.rdservices.model.rdnewresponse;

import com.ap.anganwadi.rdservices.model.rd.AdditionalInfo;
import com.google.gson.annotations.SerializedName;

public class Deviceinfo {
    /**
     * This key is snake case, unlike the camel-case keys of the other fields.
     */
    @SerializedName("additional_info")
    private AdditionalInfo additionalInfo;
    @SerializedName("dc")
    private String dc;
    @SerializedName("dpId")
    private String dpid;
    @SerializedName("mc")
    private String mc;
    @SerializedName("mi")
    private String mi;
    @SerializedName("rdsId")
    private String rdsid;
    @SerializedName("rdsVer")
    private String rdsver;
    /**
     * serialNumber and srno are separate keys. Each getter returns only its own key's value, and
     * an absent key leaves that field null.
     */
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("srno")
    private String srNo;

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public String getRdsid() {
        return rdsid;
    }

    public void setRdsid(String rdsid) {
        this.rdsid = rdsid;
    }

    public String getRdsver() {
        return rdsver;
    }

    public void setRdsver(String rdsver) {
        this.rdsver = rdsver;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }
}
