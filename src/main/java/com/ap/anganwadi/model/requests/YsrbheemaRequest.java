/*
 * Holds identifier strings in a bean with no Gson annotations, so a default Gson uses each field
 * name, case included, as its JSON key. A Gson built to require @Expose would leave every field
 * out. Fields that look alike, such as P_CLUSTER, PCLUSTER and pcluster, are separate fields with
 * separate keys.
 */
package com.ap.anganwadi.model.requests;

public class YsrbheemaRequest {

    /**
     * Keys come straight from these names: P_HOUSEHOLD_ID is written as "P_HOUSEHOLD_ID", and
     * renaming a field renames its key.
     */
    private String P_HOUSEHOLD_ID;
    private String SEC_ID;
    private String P_CLUSTER_ID;
    private String P_SEC_ID;
    private String P_CLUSTER;
    private String PSECRETARIAT;
    private String PCLUSTER;
    private String P_SEC_CODE;
    private String uidNum;
    private String secretrait_code;
    private String psecretariat;
    private String pcluster;
    private String clusterId;

    public String getSecretrait_code() {
        return secretrait_code;
    }

    public void setSecretrait_code(String secretrait_code) {
        this.secretrait_code = secretrait_code;
    }

    public String getP_SEC_CODE() {
        return P_SEC_CODE;
    }

    /**
     * The parameter p_SEC_CODE differs from the field P_SEC_CODE only in case, so the bare
     * assignment still targets the field without needing this.
     */
    public void setP_SEC_CODE(String p_SEC_CODE) {
        P_SEC_CODE = p_SEC_CODE;
    }

    public String getUidNum() {
        return uidNum;
    }

    public void setUidNum(String uidNum) {
        this.uidNum = uidNum;
    }

    /**
     * psecretariat and PSECRETARIAT are distinct fields. Setting one leaves the other null, and
     * each is serialized under its own key.
     */
    public String getPsecretariat() {
        return psecretariat;
    }

    public void setPsecretariat(String psecretariat) {
        this.psecretariat = psecretariat;
    }

    public String getPcluster() {
        return pcluster;
    }

    public void setPcluster(String pcluster) {
        this.pcluster = pcluster;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getP_HOUSEHOLD_ID() { return P_HOUSEHOLD_ID; }
    public void setP_HOUSEHOLD_ID(String value) { this.P_HOUSEHOLD_ID = value; }

    public String getSEC_ID() { return SEC_ID; }
    public void setSEC_ID(String value) { this.SEC_ID = value; }

    public String getP_CLUSTER_ID() { return P_CLUSTER_ID; }
    public void setP_CLUSTER_ID(String value) { this.P_CLUSTER_ID = value; }

    public String getP_SEC_ID() { return P_SEC_ID; }
    public void setP_SEC_ID(String value) { this.P_SEC_ID = value; }

    public String getP_CLUSTER() { return P_CLUSTER; }
    public void setP_CLUSTER(String value) { this.P_CLUSTER = value; }

    public String getPSECRETARIAT() { return PSECRETARIAT; }
    public void setPSECRETARIAT(String value) { this.PSECRETARIAT = value; }

    public String getPCLUSTER() { return PCLUSTER; }
    public void setPCLUSTER(String value) { this.PCLUSTER = value; }
}
