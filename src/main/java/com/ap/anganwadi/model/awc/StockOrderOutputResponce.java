/*
 * Models one stock row in a JSON response: good, damaged, received and net litres, batch, pack
 * type and size, pack count and a verification marker. Gson binds each String field to the
 * upper-case key in its SerializedName; nothing here computes or checks totals, so any relation
 * between the quantities is left to the sender.
 */
package com.ap.anganwadi.model.awc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockOrderOutputResponce {

    @Expose
    @SerializedName("GOOD_MILK_LTRS")
    private String goodMilkLtrs;
    @Expose
    @SerializedName("DAMAGE_LTRS")
    private String damageLtrs;
    @Expose
    @SerializedName("RECEIVED_LTRS")
    private String receivedLtrs;
    @Expose
    @SerializedName("BATCH_NO")
    private String batchNo;
    @Expose
    @SerializedName("PACK_TYPE")
    private String packType;
    /**
     * Pack size is given in millilitres by its key while the other quantities are litres, so
     * converting, say, 10 packs of 500 gives 5000 ml, which is 5 litres.
     */
    @Expose
    @SerializedName("PACK_QTY_ML")
    private String packQtyMl;
    @Expose
    @SerializedName("NO_OF_PACKS")
    private String noOfPacks;
    @Expose
    @SerializedName("NET_QTY_LTRS")
    private String netQtyLtrs;

    /**
     * IS_VERIFIED is a String rather than a boolean, so callers compare its text and must expect
     * null when the key is absent.
     */
    @Expose
    @SerializedName("IS_VERIFIED")
    private String isVerified;

    public String getIS_VERIFIED() {
        return isVerified;
    }

    public void setIS_VERIFIED(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getGoodMilkLtrs() {
        return goodMilkLtrs;
    }

    public void setGoodMilkLtrs(String goodMilkLtrs) {
        this.goodMilkLtrs = goodMilkLtrs;
    }

    public String getDamageLtrs() {
        return damageLtrs;
    }

    public void setDamageLtrs(String damageLtrs) {
        this.damageLtrs = damageLtrs;
    }

    public String getRECEIVED_LTRS() {
        return receivedLtrs;
    }

    public void setRECEIVED_LTRS(String receivedLtrs) {
        this.receivedLtrs = receivedLtrs;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getPackQtyMl() {
        return packQtyMl;
    }

    public void setPackQtyMl(String packQtyMl) {
        this.packQtyMl = packQtyMl;
    }

    public String getNoOfPacks() {
        return noOfPacks;
    }

    public void setNoOfPacks(String noOfPacks) {
        this.noOfPacks = noOfPacks;
    }

    public String getNetQtyLtrs() {
        return netQtyLtrs;
    }

    public void setNetQtyLtrs(String netQtyLtrs) {
        this.netQtyLtrs = netQtyLtrs;
    }
}
