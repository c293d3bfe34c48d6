/*
 * Holds bank and branch details alongside an IFSC code as plain String properties, each with a
 * getter and setter and no logic.
 */
package com.ap.anganwadi.model.newresponses.ifsc;

public class IFSCResult {

    /**
     * Without serialization annotations, a field-name-based mapper such as Gson binds JSON keys to
     * these exact upper-case names.
     */
    private String BRANCH_NAME;
    private String CITY;
    private String IFSC_CODE;
    private String BANK;
    private String ADDRESS;
    /**
     * BANK and BANK_NAME are separate fields with separate accessors, and so are BRANCH and
     * BRANCH_NAME. Setting one never fills the other, so a reader must check whichever one the
     * source populates.
     */
    private String DISTRICT_NAME;
    private String BRANCH;
    /**
     * ACCOUNTLENGTH is text, not a number. A caller using it as a number must handle null first
     * and then parse it.
     */
    private String ACCOUNTLENGTH;
    private String BANK_NAME;




    public String getBANK() {
        return BANK;
    }

    public void setBANK(String BANK) {
        this.BANK = BANK;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }

    public String getACCOUNTLENGTH() {
        return ACCOUNTLENGTH;
    }

    public void setACCOUNTLENGTH(String ACCOUNTLENGTH) {
        this.ACCOUNTLENGTH = ACCOUNTLENGTH;
    }



    public void setBANK_NAME(String BANK_NAME) {

        this.BANK_NAME = BANK_NAME;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setIFSC_CODE(String IFSC_CODE) {

        this.IFSC_CODE = IFSC_CODE;
    }

    public String getIFSC_CODE() {
        return IFSC_CODE;
    }

    public void setBRANCH_NAME(String BRANCH_NAME) {

        this.BRANCH_NAME = BRANCH_NAME;
    }

    public String getBRANCH_NAME() {
        return BRANCH_NAME;
    }

    public void setADDRESS(String ADDRESS) {

        this.ADDRESS = ADDRESS;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setCITY(String CITY) {

        this.CITY = CITY;
    }

    public String getCITY() {
        return CITY;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {

        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }





}
