/*
 * Mirrors Deviceinfo key for key, except that additional_info parses into AdditionalInfo1. It is
 * reached through RdPidResponse1, then Piddata1, then getDeviceinfo. Gson maps each field from the
 * key in its annotation, so Java names such as dpid can differ from keys such as dpId. Any change
 * to the keys here should be matched in Deviceinfo if both are meant to read the same JSON.
 */
package com.ap.anganwadi.rdservices.model.rdnewresponse;

import com.ap.anganwadi.rdservices.model.rd.AdditionalInfo1;
import com.google.gson.annotations.SerializedName;

public class Deviceinfo1 {
    /**
     * The only field whose type differs from Deviceinfo; the nested object is bound to
     * AdditionalInfo1.
     */
    @SerializedName("additional_info")
    private AdditionalInfo1 additionalInfo;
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
     * serialNumber and srno are read independently, and either may be null when its key is absent.
     */
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("srno")
    private String srNo;

    public AdditionalInfo1 getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(AdditionalInfo1 additionalInfo) {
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
