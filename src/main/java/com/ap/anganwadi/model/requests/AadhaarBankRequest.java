/*
 * Carries three unannotated String parameters: an Aadhaar value, a type and an IFSC code. A
 * field-name-based serializer such as Gson would emit them as p_aadhaar, P_TYPE and P_IFSC_CODE,
 * mixed case included.
 */
package com.ap.anganwadi.model.requests;

public class AadhaarBankRequest {

    private String p_aadhaar;
    private String P_TYPE;
    private String P_IFSC_CODE;

    public String getP_IFSC_CODE() {
        return P_IFSC_CODE;
    }

    public void setP_IFSC_CODE(String p_IFSC_CODE) {
        this.P_IFSC_CODE = p_IFSC_CODE;
    }

    public String getP_TYPE() {

        return P_TYPE;
    }

    public void setP_TYPE(String p_TYPE) {

        this.P_TYPE = p_TYPE;
    }

    public String getP_aadhaar() {
        return p_aadhaar;
    }

    public void setP_aadhaar(String p_aadhaar) {
        this.p_aadhaar = p_aadhaar;
    }
}
