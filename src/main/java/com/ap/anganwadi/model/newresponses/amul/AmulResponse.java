/*
 * Wraps a reply as a status flag, a reason text, a list of AmulResult rows and a list of
 * DtAbstract rows, each reached through a plain setter and getter.
 */
package com.ap.anganwadi.model.newresponses.amul;

import com.ap.anganwadi.model.cluster_members.DtAbstract;

import java.util.List;

public class AmulResponse {


    private String reason;

    private List<AmulResult> result;

    private List<DtAbstract> dtAbstract;


    /**
     * This is a primitive boolean, so it reads false until it is set. Its getter is named
     * getStatus rather than isStatus.
     */
    private boolean status;

    public void setDtAbstract(List<DtAbstract> dtAbstract){
        this.dtAbstract = dtAbstract;
    }
    public List<DtAbstract> getDtAbstract(){
        return this.dtAbstract;
    }

    public void setStatus(boolean status){
        this.status = status;
    }
    public boolean getStatus(){
        return this.status;
    }

    public void setResult(List<AmulResult> result){
        this.result = result;
    }
    public List<AmulResult> getResult(){
        return this.result;
    }

    public void setReason(String reason){
        this.reason = reason;
    }
    public String getReason(){
        return this.reason;
    }

}
