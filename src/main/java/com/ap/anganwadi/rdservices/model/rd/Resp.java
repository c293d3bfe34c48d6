/*
 * Holds the Resp block of a parsed JSON PID response: an error code and error text, plus several
 * values kept as plain strings, with fcount as the only number. Gson fills each field from the key
 * named in its annotation. The Java names and the keys can therefore differ, as with errcode and
 * errCode. Renaming a field leaves parsing unchanged, but editing an annotation value changes
 * which key is read.
 */
package com.ap.anganwadi.rdservices.model.rd;

import com.google.gson.annotations.SerializedName;

public class Resp {
    @SerializedName("errCode")
    private String errcode;
    @SerializedName("errInfo")
    private String errinfo;
    /**
     * This is an int, so the JSON value must be a number or a quoted numeral, otherwise Gson fails
     * the parse. A missing key leaves it at 0, whereas the string fields stay null.
     */
    @SerializedName("fCount")
    private int fcount;
    @SerializedName("fType")
    private String ftype;
    @SerializedName("iType")
    private String iType;
    @SerializedName("nmPoints")
    private String nmpoints;
    @SerializedName("qScore")
    private String qscore;

    public String getQscore() {
        return qscore;
    }

    public void setQscore(String qscore) {
        this.qscore = qscore;
    }

    public int getFcount() {
        return fcount;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public String getNmpoints() {
        return nmpoints;
    }

    public void setNmpoints(String nmpoints) {
        this.nmpoints = nmpoints;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    /**
     * The lower-case i after get follows the field name iType, which keeps its capital T.
     */
    public String getiType() {
        return iType;
    }

    public void setiType(String iType) {
        this.iType = iType;
    }
}
