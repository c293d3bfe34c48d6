/*
 * Carries the same citizen and animal-count fields as AmulResult minus DATA_BELONGS, with every
 * value a String behind a plain getter and setter that do no checks. The fields carry no
 * @SerializedName, so a name-based mapper such as Gson would bind each field to a key of identical
 * upper-case spelling. A field stays null when its key is absent.
 */
package com.ap.anganwadi.model.newresponses.amul;

public class AmulResult2 {

    private String NOOFBUFFALOMALE;

    private String NOOFBUFFALOFEMALE;

    /**
     * This is spelled NOOFWHITECALLTEFEMALE, unlike NOOFWHITECATTLEMALE below, matching
     * AmulResult. Keeping the names identical in both classes lets the same data map into either
     * one.
     */
    private String NOOFWHITECALLTEFEMALE;

    private String NOOFWHITECATTLEMALE;

    private String UID_NUM;

    private String CITIZEN_NAME;

    private String DOB_DT;

    private String AGE;

    private String MOBILE_NO;

    private String GENDER;

    private String STATUS;

    public String getNOOFBUFFALOMALE() {
        return NOOFBUFFALOMALE;
    }

    /**
     * Count setters take any text, including null or non-numeric values, so callers that parse
     * these counts must handle both.
     */
    public void setNOOFBUFFALOMALE(String noofbuffalomale) {
        this.NOOFBUFFALOMALE = noofbuffalomale;
    }

    public String getNOOFBUFFALOFEMALE() {
        return NOOFBUFFALOFEMALE;
    }

    public void setNOOFBUFFALOFEMALE(String noofbuffalofemale) {
        this.NOOFBUFFALOFEMALE = noofbuffalofemale;
    }

    public String getNOOFWHITECALLTEFEMALE() {
        return NOOFWHITECALLTEFEMALE;
    }

    public void setNOOFWHITECALLTEFEMALE(String noofwhitecalltefemale) {
        this.NOOFWHITECALLTEFEMALE = noofwhitecalltefemale;
    }

    public String getNOOFWHITECATTLEMALE() {
        return NOOFWHITECATTLEMALE;
    }

    public void setNOOFWHITECATTLEMALE(String noofwhitecattlemale) {
        this.NOOFWHITECATTLEMALE = noofwhitecattlemale;
    }

    public void setUID_NUM(String UID_NUM){
        this.UID_NUM = UID_NUM;
    }
    public String getUID_NUM(){
        return this.UID_NUM;
    }

    public void setCITIZEN_NAME(String CITIZEN_NAME){
        this.CITIZEN_NAME = CITIZEN_NAME;
    }
    public String getCITIZEN_NAME(){
        return this.CITIZEN_NAME;
    }

    public void setDOB_DT(String DOB_DT){
        this.DOB_DT = DOB_DT;
    }
    public String getDOB_DT(){
        return this.DOB_DT;
    }

    public void setAGE(String AGE){
        this.AGE = AGE;
    }
    public String getAGE(){
        return this.AGE;
    }

    public void setMOBILE_NO(String MOBILE_NO){
        this.MOBILE_NO = MOBILE_NO;
    }
    public String getMOBILE_NO(){
        return this.MOBILE_NO;
    }

    public void setGENDER(String GENDER){
        this.GENDER = GENDER;
    }
    public String getGENDER(){
        return this.GENDER;
    }

    public void setSTATUS(String STATUS){
        this.STATUS = STATUS;
    }
    public String getSTATUS(){
        return this.STATUS;
    }

}
