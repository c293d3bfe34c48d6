/*
 * Models one row of a JSON list that Gson binds and that also passes between Android components as
 * a Parcelable. The parcel constructor and writeToParcel handle the same twelve strings in the
 * same order. That match is what lets a Result put into an Intent or Bundle come back with every
 * field in place. The public no-argument constructor gives callers an empty instance to fill
 * through the setters.
 */
package com.ap.anganwadi.model.responses.benf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result implements Parcelable {

    @SerializedName("AWC_CODE")
    @Expose
    private String aWCCODE;
    @SerializedName("AWC_NAME")
    @Expose
    private String aWCNAME;
    @SerializedName("UID_NUM")
    @Expose
    private String uIDNUM;
    @SerializedName("BEN_TYPE")
    @Expose
    private String bENTYPE;
    @SerializedName("BEN_NAME")
    @Expose
    private String bENNAME;
    @SerializedName("QTY_LTRS")
    @Expose
    private String qTYLTRS;
    @SerializedName("MONTH")
    @Expose
    private String mONTH;
    @SerializedName("YEAR")
    @Expose
    private String yEAR;
    @SerializedName("COMPLETED")
    @Expose
    private String COMPLETED;
    @SerializedName("BEN_ID")
    @Expose
    private String BEN_ID;

    /**
     * Milk amounts are strings like the others, so any arithmetic on them needs parsing first.
     */
    @SerializedName("DISTRIBUTED_MILK")
    @Expose
    private String DISTRIBUTED_MILK;

    @SerializedName("BALANCE_MILK")
    @Expose
    private String BALANCE_MILK;

    public Result() {
    }

    /**
     * Parcel has no keys, so each readString takes whatever was written at the same position.
     * BEN_ID is sixth here and sixth in writeToParcel, although it is declared tenth. A new field
     * must go at the same position in both methods, or every later field shifts into the wrong
     * slot.
     */
    protected Result(Parcel in) {
        aWCCODE = in.readString();
        aWCNAME = in.readString();
        uIDNUM = in.readString();
        bENTYPE = in.readString();
        bENNAME = in.readString();
        BEN_ID = in.readString();
        qTYLTRS = in.readString();
        mONTH = in.readString();
        yEAR = in.readString();
        COMPLETED = in.readString();
        DISTRIBUTED_MILK = in.readString();
        BALANCE_MILK = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild objects. createFromParcel hands the
     * parcel to the protected constructor, while newArray only allocates an array of the given
     * size filled with nulls.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public String getaWCCODE() {
        return aWCCODE;
    }

    public void setaWCCODE(String aWCCODE) {
        this.aWCCODE = aWCCODE;
    }

    public String getaWCNAME() {
        return aWCNAME;
    }

    public void setaWCNAME(String aWCNAME) {
        this.aWCNAME = aWCNAME;
    }

    public String getuIDNUM() {
        return uIDNUM;
    }

    public void setuIDNUM(String uIDNUM) {
        this.uIDNUM = uIDNUM;
    }

    public String getbENTYPE() {
        return bENTYPE;
    }

    public void setbENTYPE(String bENTYPE) {
        this.bENTYPE = bENTYPE;
    }

    public String getbENNAME() {
        return bENNAME;
    }

    public void setbENNAME(String bENNAME) {
        this.bENNAME = bENNAME;
    }

    public String getqTYLTRS() {
        return qTYLTRS;
    }

    public void setqTYLTRS(String qTYLTRS) {
        this.qTYLTRS = qTYLTRS;
    }

    public String getmONTH() {
        return mONTH;
    }

    public void setmONTH(String mONTH) {
        this.mONTH = mONTH;
    }

    public String getyEAR() {
        return yEAR;
    }

    public void setyEAR(String yEAR) {
        this.yEAR = yEAR;
    }

    public String getCOMPLETED() {
        return COMPLETED;
    }

    public void setCOMPLETED(String COMPLETED) {
        this.COMPLETED = COMPLETED;
    }

    public String getBEN_ID() {
        return BEN_ID;
    }

    public void setBEN_ID(String BEN_ID) {
        this.BEN_ID = BEN_ID;
    }

    public String getDISTRIBUTED_MILK() {
        return DISTRIBUTED_MILK;
    }

    public void setDISTRIBUTED_MILK(String DISTRIBUTED_MILK) {
        this.DISTRIBUTED_MILK = DISTRIBUTED_MILK;
    }

    public String getBALANCE_MILK() {
        return BALANCE_MILK;
    }

    public void setBALANCE_MILK(String BALANCE_MILK) {
        this.BALANCE_MILK = BALANCE_MILK;
    }

    /**
     * This must mirror the constructor's read order exactly. Parcel's writeString accepts null and
     * readString returns it as null, so missing JSON keys survive the round trip, and flags are
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aWCCODE);
        dest.writeString(aWCNAME);
        dest.writeString(uIDNUM);
        dest.writeString(bENTYPE);
        dest.writeString(bENNAME);
        dest.writeString(BEN_ID);
        dest.writeString(qTYLTRS);
        dest.writeString(mONTH);
        dest.writeString(yEAR);
        dest.writeString(COMPLETED);
        dest.writeString(DISTRIBUTED_MILK);
        dest.writeString(BALANCE_MILK);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
