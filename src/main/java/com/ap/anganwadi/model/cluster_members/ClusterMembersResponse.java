/*
 * Holds the parsed body of a cluster-members reply. Gson fills the status flag, the member rows,
 * the per-cluster summary rows and a reason text by matching each field's @SerializedName key in
 * the JSON.
 */
package com.ap.anganwadi.model.cluster_members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClusterMembersResponse {
    /**
     * This is a Boolean wrapper, so it stays null when the reply has no status key, and unboxing
     * it in a condition then throws; the two lists below likewise stay null if their keys are
     * absent.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    @SerializedName("dtAbstract")
    @Expose
    private List<DtAbstract> dtAbstract = null;
    @SerializedName("reason")
    @Expose
    private String reason;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public List<DtAbstract> getDtAbstract() {
        return dtAbstract;
    }

    public void setDtAbstract(List<DtAbstract> dtAbstract) {
        this.dtAbstract = dtAbstract;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
