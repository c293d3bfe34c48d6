/*
 * Holds one citizen record as Strings: contact details, demographic fields, a status value, a
 * data-source marker and four livestock counts. Each value has a plain getter and setter, with no
 * validation, conversion or derivation. Each getter returns exactly what its setter last stored,
 * or null if it was never set.
 */
package com.ap.anganwadi.model.newresponses.gsws;

public class AmulResult {


    /**
     * The class has no serialization annotations, so a field-name-based mapper such as Gson would
     * match JSON keys to these exact names, including upper case and underscores. Renaming a field
     * would change which key it binds to.
     */
    private String CITIZEN_NAME;
    private String DOB_DT;
    /**
     * AGE and DOB_DT are stored independently as text. Nothing here parses either one or checks
     * that they agree.
     */
    private String AGE;
    private String MOBILE_NO;
    private String GENDER;
    private String STATUS;
    private String UID_NUM;
    private String DATA_BELONGS;
    /**
     * The livestock counts stay Strings. A caller doing arithmetic must parse them and handle null
     * or non-numeric values itself.
     */
    private String NOOFBUFFALOFEMALE;
    private String  NOOFBUFFALOMALE;
    private String NOOFWHITECALLTEFEMALE;
    private String  NOOFWHITECATTLEMALE;

    public String getDATA_BELONGS() {
        return DATA_BELONGS;
    }

    public void setDATA_BELONGS(String DATA_BELONGS) {
        this.DATA_BELONGS = DATA_BELONGS;
    }

    public String getNOOFBUFFALOMALE() {
        return NOOFBUFFALOMALE;
    }

    public void setNOOFBUFFALOMALE(String NOOFBUFFALOMALE) {
        this.NOOFBUFFALOMALE = NOOFBUFFALOMALE;
    }

    public String getNOOFBUFFALOFEMALE() {
        return NOOFBUFFALOFEMALE;
    }

    public void setNOOFBUFFALOFEMALE(String NOOFBUFFALOFEMALE) {
        this.NOOFBUFFALOFEMALE = NOOFBUFFALOFEMALE;
    }

    public String getNOOFWHITECALLTEFEMALE() {
        return NOOFWHITECALLTEFEMALE;
    }

    public void setNOOFWHITECALLTEFEMALE(String NOOFWHITECALLTEFEMALE) {
        this.NOOFWHITECALLTEFEMALE = NOOFWHITECALLTEFEMALE;
    }

    public String getNOOFWHITECATTLEMALE() {
        return NOOFWHITECATTLEMALE;
    }

    public void setNOOFWHITECATTLEMALE(String NOOFWHITECATTLEMALE) {
        this.NOOFWHITECATTLEMALE = NOOFWHITECATTLEMALE;
    }

    public void setUID_NUM(String UID_NUM) {

        this.UID_NUM = UID_NUM;
    }

    public String getUID_NUM() {
        return UID_NUM;
    }

    public void setCITIZEN_NAME(String CITIZEN_NAME) {

        this.CITIZEN_NAME = CITIZEN_NAME;
    }

    public String getCITIZEN_NAME() {
        return CITIZEN_NAME;
    }

    public void setDOB_DT(String DOB_DT) {

        this.DOB_DT = DOB_DT;
    }

    public String getDOB_DT() {
        return DOB_DT;
    }

    public void setAGE(String AGE) {

        this.AGE = AGE;
    }

    public String getAGE() {
        return AGE;
    }

    public void setMOBILE_NO(String MOBILE_NO) {

        this.MOBILE_NO = MOBILE_NO;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setGENDER(String GENDER) {

        this.GENDER = GENDER;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setSTATUS(String STATUS) {

        this.STATUS = STATUS;
    }

    public String getSTATUS() {
        return STATUS;
    }
}
