/*
 * Maps one farmer record from upper-case JSON keys into string fields through Gson: location codes
 * and names, identity and contact details, bank details, and livestock and milk-potential figures.
 * A record is built either by Gson from the annotations or by the seven-argument constructor,
 * which fills only a summary subset. Values are then read through getters whose names follow the
 * JSON keys. No field is parsed, checked or derived from another.
 */
package com.ap.anganwadi.model.farmer_data_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("DIST_CODE")
    @Expose
    private String dISTCODE;
    @SerializedName("DISTRICT")
    @Expose
    private String dISTRICT;
    @SerializedName("MANDAL_CODE")
    @Expose
    private String mANDALCODE;
    @SerializedName("MANDAL_NAME")
    @Expose
    private String mANDALNAME;
    @SerializedName("RBK_CODE")
    @Expose
    private String rBKCODE;
    @SerializedName("RBK_NAME")
    @Expose
    private String rBKNAME;
    @SerializedName("VILLAGE_CODE")
    @Expose
    private String vILLAGECODE;
    @SerializedName("VILLAGE_NAME")
    @Expose
    private String vILLAGENAME;
    /**
     * Identifiers such as UID_NUM and MOBILE_NUMBER are held as text and are never converted to
     * numbers here.
     */
    @SerializedName("UID_NUM")
    @Expose
    private String uIDNUM;
    @SerializedName("FARMER_NAME")
    @Expose
    private String fARMERNAME;
    @SerializedName("MOBILE_NUMBER")
    @Expose
    private String mOBILENUMBER;
    @SerializedName("BANK_PINCODE")
    @Expose
    private String bANKPINCODE;
    @SerializedName("BANK_NAME")
    @Expose
    private String bANKNAME;
    @SerializedName("BANK_BRANCH")
    @Expose
    private String bANKBRANCH;
    @SerializedName("IFSC_CODE")
    @Expose
    private String iFSCCODE;
    @SerializedName("MICR_CODE")
    @Expose
    private String mICRCODE;
    @SerializedName("ACCOUNT_NUMBER")
    @Expose
    private String aCCOUNTNUMBER;
    @SerializedName("PAN_CARD")
    @Expose
    private String pANCARD;
    /**
     * PASSBOOK_IMG keeps whatever string the JSON carries; this class does no decoding or loading
     * of it.
     */
    @SerializedName("PASSBOOK_IMG")
    @Expose
    private String pASSBOOKIMG;
    /**
     * MILK_POTENTIAL_BUFFALO and MILK_POTENTIAL_COW are separate keys from
     * POTENTIAL_MILK_QTY_BUFFALO and POTENTIAL_MILK_QUANTITY_COW below. Each is filled
     * independently, so one may be set while its counterpart stays null.
     */
    @SerializedName("MILK_POTENTIAL_BUFFALO")
    @Expose
    private String mILKPOTENTIALBUFFALO;
    @SerializedName("MILK_POTENTIAL_COW")
    @Expose
    private String mILKPOTENTIALCOW;
    @SerializedName("NOOFBUFFALOFEMALE")
    @Expose
    private String nOOFBUFFALOFEMALE;
    @SerializedName("NOOFBUFFALOMALE")
    @Expose
    private String nOOFBUFFALOMALE;
    /**
     * Gson matches the key NOOFWHITECALLTEFEMALE character for character, and the getter and
     * setter keep the same spelling. The annotation must match the incoming JSON exactly for this
     * count to be filled.
     */
    @SerializedName("NOOFWHITECALLTEFEMALE")
    @Expose
    private String nOOFWHITECALLTEFEMALE;
    @SerializedName("NOOFWHITECATTLEMALE")
    @Expose
    private String nOOFWHITECATTLEMALE;
    /**
     * Animal counts and milk quantities are text. For example, a caller summing
     * NO_OF_MILCH_ANIMALS_COW "3" and NO_OF_MILCH_ANIMALS_BUFFALO "2" must parse each to get 5 and
     * must treat null as absent.
     */
    @SerializedName("NO_OF_MILCH_ANIMALS_COW")
    @Expose
    private String nOOFMILCHANIMALSCOW;
    @SerializedName("POTENTIAL_MILK_QUANTITY_COW")
    @Expose
    private String pOTENTIALMILKQUANTITYCOW;
    @SerializedName("NO_OF_MILCH_ANIMALS_BUFFALO")
    @Expose
    private String nOOFMILCHANIMALSBUFFALO;
    @SerializedName("POTENTIAL_MILK_QTY_BUFFALO")
    @Expose
    private String pOTENTIALMILKQTYBUFFALO;
    /**
     * SMS_FLAG is one of the seven values the short constructor sets, alongside the name, place,
     * id and mobile fields.
     */
    @SerializedName("SMS_FLAG")
    @Expose
    private String sMSFLAG;

    /**
     * Leaves every field null so that Gson or a caller can fill values afterwards through
     * deserialization or the setters.
     */
    public Result() {
    }

    /**
     * Fills mandal name, village name, UID, farmer name, mobile number, SMS flag and district, in
     * that parameter order, and leaves codes, bank and livestock fields null. All parameters are
     * strings, so two swapped arguments still compile. DISTRICT comes last here even though it is
     * declared near the top of the fields.
     */
    public Result(String MANDALNAME, String VILLAGENAME, String UID_NUM, String FARMER_NAME, String MOBILE_NUM, String SMS_FLAG, String DISTRICT) {
        this.mANDALNAME = MANDALNAME;
        this.vILLAGENAME = VILLAGENAME;
        this.uIDNUM = UID_NUM;
        this.fARMERNAME = FARMER_NAME;
        this.mOBILENUMBER = MOBILE_NUM;
        this.sMSFLAG = SMS_FLAG;
        this.dISTRICT = DISTRICT;
    }
    /**
     * The getter and setter pairs below return and store each field directly, with no trimming or
     * null checks.
     */
    public String getDISTRICT() {
        return dISTRICT;
    }

    public void setDISTRICT(String DISTRICT) {
        this.dISTRICT = DISTRICT;
    }

    public String getDISTCODE() {
        return dISTCODE;
    }

    public void setDISTCODE(String DISTCODE) {
        this.dISTCODE = DISTCODE;
    }

    public String getMANDALNAME() {
        return mANDALNAME;
    }

    public void setMANDALNAME(String MANDALNAME) {
        this.mANDALNAME = MANDALNAME;
    }


    public String getMANDALCODE() {
        return mANDALCODE;
    }

    public void setMANDALCODE(String MANDALCODE) {
        this.mANDALCODE = MANDALCODE;
    }

    public String getRBKNAME() {
        return rBKNAME;
    }

    public void setRBKNAME(String RBKNAME) {
        this.rBKNAME = RBKNAME;
    }

    public String getRBKCODE() {
        return rBKCODE;
    }

    public void setRBKCODE(String RBKCODE) {
        this.rBKCODE = RBKCODE;
    }

    public String getVILLAGENAME() {
        return vILLAGENAME;
    }

    public void setVILLAGENAME(String VILLAGENAME) {
        this.vILLAGENAME = VILLAGENAME;
    }

    public String getVILLAGECODE() {
        return vILLAGECODE;
    }

    public void setVILLAGECODE(String VILLAGECODE) {
        this.vILLAGECODE = VILLAGECODE;
    }

    public String getUIDNUM() {
        return uIDNUM;
    }

    public void setUIDNUM(String UIDNUM) {
        this.uIDNUM = UIDNUM;
    }

    public String getFARMERNAME() {
        return fARMERNAME;
    }

    public void setFARMERNAME(String FARMERNAME) {
        this.fARMERNAME = FARMERNAME;
    }

    public String getMOBILENUMBER() {
        return mOBILENUMBER;
    }

    public void setMOBILENUMBER(String MOBILENUMBER) {
        this.mOBILENUMBER = MOBILENUMBER;
    }

    /**
     * The bank fields from BANK_PINCODE to PASSBOOK_IMG are never set by the seven-argument
     * constructor, so on records built that way these getters return null.
     */
    public String getBANKPINCODE() {
        return bANKPINCODE;
    }

    public void setBANKPINCODE(String BANKPINCODE) {
        this.bANKPINCODE = BANKPINCODE;
    }

    public String getBANKNAME() {
        return bANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.bANKNAME = BANKNAME;
    }

    public String getBANKBRANCH() {
        return bANKBRANCH;
    }

    public void setBANKBRANCH(String BANKBRANCH) {
        this.bANKBRANCH = BANKBRANCH;
    }

    public String getIFSCCODE() {
        return iFSCCODE;
    }

    public void setIFSCCODE(String IFSCCODE) {
        this.iFSCCODE = IFSCCODE;
    }

    public String getMICRCODE() {
        return mICRCODE;
    }

    public void setMICRCODE(String MICRCODE) {
        this.mICRCODE = MICRCODE;
    }

    public String getACCOUNTNUMBER() {
        return aCCOUNTNUMBER;
    }

    public void setACCOUNTNUMBER(String ACCOUNTNUMBER) {
        this.aCCOUNTNUMBER = ACCOUNTNUMBER;
    }

    public String getPANCARD() {
        return pANCARD;
    }

    public void setPANCARD(String PANCARD) {
        this.pANCARD = PANCARD;
    }

    public String getPASSBOOKIMG() {
        return pASSBOOKIMG;
    }

    public void setPASSBOOKIMG(String PASSBOOKIMG) {
        this.pASSBOOKIMG = PASSBOOKIMG;
    }

    public String getMILKPOTENTIALBUFFALO() {
        return mILKPOTENTIALBUFFALO;
    }

    public void setMILKPOTENTIALBUFFALO(String MILKPOTENTIALBUFFALO) {
        this.mILKPOTENTIALBUFFALO = MILKPOTENTIALBUFFALO;
    }

    public String getMILKPOTENTIALCOW() {
        return mILKPOTENTIALCOW;
    }

    public void setMILKPOTENTIALCOW(String MILKPOTENTIALCOW) {
        this.mILKPOTENTIALCOW = MILKPOTENTIALCOW;
    }

    /**
     * Livestock counts are likewise null unless Gson or a setter supplied them.
     */
    public String getNOOFBUFFALOFEMALE() {
        return nOOFBUFFALOFEMALE;
    }

    public void setNOOFBUFFALOFEMALE(String NOOFBUFFALOFEMALE) {
        this.nOOFBUFFALOFEMALE = NOOFBUFFALOFEMALE;
    }

    public String getNOOFBUFFALOMALE() {
        return nOOFBUFFALOMALE;
    }

    public void setNOOFBUFFALOMALE(String NOOFBUFFALOMALE) {
        this.nOOFBUFFALOMALE = NOOFBUFFALOMALE;
    }

    public String getNOOFWHITECALLTEFEMALE() {
        return nOOFWHITECALLTEFEMALE;
    }

    public void setNOOFWHITECALLTEFEMALE(String NOOFWHITECALLTEFEMALE) {
        this.nOOFWHITECALLTEFEMALE = NOOFWHITECALLTEFEMALE;
    }

    public String getNOOFWHITECATTLEMALE() {
        return nOOFWHITECATTLEMALE;
    }

    public void setNOOFWHITECATTLEMALE(String NOOFWHITECATTLEMALE) {
        this.nOOFWHITECATTLEMALE = NOOFWHITECATTLEMALE;
    }

    public String getNOOFMILCHANIMALSCOW() {
        return nOOFMILCHANIMALSCOW;
    }

    public void setNOOFMILCHANIMALSCOW(String NOOFMILCHANIMALSCOW) {
        this.nOOFMILCHANIMALSCOW = NOOFMILCHANIMALSCOW;
    }

    public String getPOTENTIALMILKQUANTITYCOW() {
        return pOTENTIALMILKQUANTITYCOW;
    }

    public void setPOTENTIALMILKQUANTITYCOW(String POTENTIALMILKQUANTITYCOW) {
        this.pOTENTIALMILKQUANTITYCOW = POTENTIALMILKQUANTITYCOW;
    }

    public String getNOOFMILCHANIMALSBUFFALO() {
        return nOOFMILCHANIMALSBUFFALO;
    }

    public void setNOOFMILCHANIMALSBUFFALO(String NOOFMILCHANIMALSBUFFALO) {
        this.nOOFMILCHANIMALSBUFFALO = NOOFMILCHANIMALSBUFFALO;
    }

    public String getPOTENTIALMILKQTYBUFFALO() {
        return pOTENTIALMILKQTYBUFFALO;
    }

    public void setPOTENTIALMILKQTYBUFFALO(String POTENTIALMILKQTYBUFFALO) {
        this.pOTENTIALMILKQTYBUFFALO = POTENTIALMILKQTYBUFFALO;
    }

    /**
     * Returns the raw flag text; the class attaches no meaning to any particular value.
     */
    public String getSMSFLAG() {
        return sMSFLAG;
    }

    public void setSMSFLAG(String SMSFLAG) {
        this.sMSFLAG = SMSFLAG;
    }

}
