/*
 * Holds one row of a dashboard reply that Gson builds from JSON, with @SerializedName tying each
 * upper-case key such as AWC_CODE to a camel-case field. Every value is kept as a String, codes
 * and quantities alike, so any arithmetic or comparison needs parsing by the caller. A key missing
 * from the JSON leaves its field null. A row names a district, stock point, project, sector and
 * AWC, then carries requirement figures, an opening balance and five groups of pack figures. The
 * two constructors fill only the AWC group or only the SP group and leave every other field null.
 */
package com.ap.anganwadi.model.new_dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No no-arg constructor is declared, so Gson cannot call one and allocates the object without
 * running either constructor below; field values then come only from the JSON.
 */
public class Result {

    @SerializedName("DIST_CODE")
    @Expose
    private String distCode;
    @SerializedName("DIST_NAME")
    @Expose
    private String distName;
    @SerializedName("STOCKPOINT_CODE")
    @Expose
    private String stockpointCode;
    @SerializedName("STOCKPOINT_NAME")
    @Expose
    private String stockpointName;
    @SerializedName("PROJECT_CODE")
    @Expose
    private String projectCode;
    @SerializedName("PROJECT_NAME")
    @Expose
    private String projectName;
    @SerializedName("SECTOR_CODE")
    @Expose
    private String sectorCode;
    @SerializedName("SECTOR_NAME")
    @Expose
    private String sectorName;
    @SerializedName("AWC_CODE")
    @Expose
    private String awcCode;
    @SerializedName("AWC_NAME")
    @Expose
    private String awcName;
    /**
     * The three requirement values are plain text, and nothing in this class derives REQ_TOTAL
     * from the other two, so it holds whatever the JSON supplied.
     */
    @SerializedName("REQ_200ML_LTRS")
    @Expose
    private String req200mlLtrs;
    @SerializedName("REQ_LITERS")
    @Expose
    private String reqLiters;
    @SerializedName("REQ_TOTAL")
    @Expose
    private String reqTotal;
    /**
     * This single opening balance string is separate from the OB group below, which has its own
     * type, size, count and litre fields.
     */
    @SerializedName("OPENING_BALANCE")
    @Expose
    private String openingBalance;
    /**
     * The SP, AWC, OB, DIS and CB groups each repeat the same four keys: pack type, pack size in
     * millilitres, number of packs and net quantity in litres. Nothing here checks that net litres
     * agree with size times count, so each value is stored exactly as received.
     */
    @SerializedName("SP_PACK_TYPE")
    @Expose
    private String spPackType;
    @SerializedName("SP_PACK_QTY_ML")
    @Expose
    private String spPackQtyMl;
    @SerializedName("SP_NO_OF_PACKS")
    @Expose
    private String spNoOfPacks;
    @SerializedName("SP_NET_QTY_LTRS")
    @Expose
    private String spNetQtyLtrs;
    @SerializedName("AWC_PACK_TYPE")
    @Expose
    private String awcPackType;
    @SerializedName("AWC_PACK_QTY_ML")
    @Expose
    private String awcPackQtyMl;
    @SerializedName("AWC_NO_OF_PACKS")
    @Expose
    private String awcNoOfPacks;
    @SerializedName("AWC_NET_QTY_LTRS")
    @Expose
    private String awcNetQtyLtrs;
    /**
     * Only the AWC group also carries good-milk and damage litre figures; the other four groups
     * have no such fields.
     */
    @SerializedName("AWC_GOOD_MILK_LTRS")
    @Expose
    private String awcGoodMilkLtrs;
    @SerializedName("AWC_DAMAGE_LTRS")
    @Expose
    private String awcDamageLtrs;
    @SerializedName("OB_PACK_TYPE")
    @Expose
    private String obPackType;
    @SerializedName("OB_PACK_QTY_ML")
    @Expose
    private String obPackQtyMl;
    @SerializedName("OB_NO_OF_PACKS")
    @Expose
    private String obNoOfPacks;
    @SerializedName("OB_NET_QTY_LTRS")
    @Expose
    private String obNetQtyLtrs;
    @SerializedName("DIS_PACK_TYPE")
    @Expose
    private String disPackType;
    @SerializedName("DIS_PACK_QTY_ML")
    @Expose
    private String disPackQtyMl;
    @SerializedName("DIS_NO_OF_PACKS")
    @Expose
    private String disNoOfPacks;
    @SerializedName("DIS_NET_QTY_LTRS")
    @Expose
    private String disNetQtyLtrs;
    /**
     * The CB group ends the field list. Adding another group means adding four annotated fields
     * with their own getters and setters, following the same pattern.
     */
    @SerializedName("CB_PACK_TYPE")
    @Expose
    private String cbPackType;
    @SerializedName("CB_PACK_QTY_ML")
    @Expose
    private String cbPackQtyMl;
    @SerializedName("CB_NO_OF_PACKS")
    @Expose
    private String cbNoOfPacks;
    @SerializedName("CB_NET_QTY_LTRS")
    @Expose
    private String cbNetQtyLtrs;

    /**
     * The accessors below are plain reads and writes with no checks. Setters accept null or any
     * text, and getters return the stored reference, which is null until it is set or parsed.
     */
    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getStockpointCode() {
        return stockpointCode;
    }

    public void setStockpointCode(String stockpointCode) {
        this.stockpointCode = stockpointCode;
    }

    public String getStockpointName() {
        return stockpointName;
    }

    public void setStockpointName(String stockpointName) {
        this.stockpointName = stockpointName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSectorCode() {
        return sectorCode;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public String getAwcCode() {
        return awcCode;
    }

    public void setAwcCode(String awcCode) {
        this.awcCode = awcCode;
    }

    public String getAwcName() {
        return awcName;
    }

    public void setAwcName(String awcName) {
        this.awcName = awcName;
    }

    public String getReq200mlLtrs() {
        return req200mlLtrs;
    }

    public void setReq200mlLtrs(String req200mlLtrs) {
        this.req200mlLtrs = req200mlLtrs;
    }

    public String getReqLiters() {
        return reqLiters;
    }

    public void setReqLiters(String reqLiters) {
        this.reqLiters = reqLiters;
    }

    public String getReqTotal() {
        return reqTotal;
    }

    public void setReqTotal(String reqTotal) {
        this.reqTotal = reqTotal;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getSpPackType() {
        return spPackType;
    }

    public void setSpPackType(String spPackType) {
        this.spPackType = spPackType;
    }

    public String getSpPackQtyMl() {
        return spPackQtyMl;
    }

    public void setSpPackQtyMl(String spPackQtyMl) {
        this.spPackQtyMl = spPackQtyMl;
    }

    public String getSpNoOfPacks() {
        return spNoOfPacks;
    }

    public void setSpNoOfPacks(String spNoOfPacks) {
        this.spNoOfPacks = spNoOfPacks;
    }

    public String getSpNetQtyLtrs() {
        return spNetQtyLtrs;
    }

    public void setSpNetQtyLtrs(String spNetQtyLtrs) {
        this.spNetQtyLtrs = spNetQtyLtrs;
    }

    public String getAwcPackType() {
        return awcPackType;
    }

    public void setAwcPackType(String awcPackType) {
        this.awcPackType = awcPackType;
    }

    public String getAwcPackQtyMl() {
        return awcPackQtyMl;
    }

    public void setAwcPackQtyMl(String awcPackQtyMl) {
        this.awcPackQtyMl = awcPackQtyMl;
    }

    public String getAwcNoOfPacks() {
        return awcNoOfPacks;
    }

    public void setAwcNoOfPacks(String awcNoOfPacks) {
        this.awcNoOfPacks = awcNoOfPacks;
    }

    public String getAwcNetQtyLtrs() {
        return awcNetQtyLtrs;
    }

    public void setAwcNetQtyLtrs(String awcNetQtyLtrs) {
        this.awcNetQtyLtrs = awcNetQtyLtrs;
    }

    public String getAwcGoodMilkLtrs() {
        return awcGoodMilkLtrs;
    }

    public void setAwcGoodMilkLtrs(String awcGoodMilkLtrs) {
        this.awcGoodMilkLtrs = awcGoodMilkLtrs;
    }

    public String getAwcDamageLtrs() {
        return awcDamageLtrs;
    }

    public void setAwcDamageLtrs(String awcDamageLtrs) {
        this.awcDamageLtrs = awcDamageLtrs;
    }

    public String getObPackType() {
        return obPackType;
    }

    public void setObPackType(String obPackType) {
        this.obPackType = obPackType;
    }

    public String getObPackQtyMl() {
        return obPackQtyMl;
    }

    public void setObPackQtyMl(String obPackQtyMl) {
        this.obPackQtyMl = obPackQtyMl;
    }

    public String getObNoOfPacks() {
        return obNoOfPacks;
    }

    public void setObNoOfPacks(String obNoOfPacks) {
        this.obNoOfPacks = obNoOfPacks;
    }

    public String getObNetQtyLtrs() {
        return obNetQtyLtrs;
    }

    public void setObNetQtyLtrs(String obNetQtyLtrs) {
        this.obNetQtyLtrs = obNetQtyLtrs;
    }

    public String getDisPackType() {
        return disPackType;
    }

    public void setDisPackType(String disPackType) {
        this.disPackType = disPackType;
    }

    public String getDisPackQtyMl() {
        return disPackQtyMl;
    }

    public void setDisPackQtyMl(String disPackQtyMl) {
        this.disPackQtyMl = disPackQtyMl;
    }

    public String getDisNoOfPacks() {
        return disNoOfPacks;
    }

    public void setDisNoOfPacks(String disNoOfPacks) {
        this.disNoOfPacks = disNoOfPacks;
    }

    public String getDisNetQtyLtrs() {
        return disNetQtyLtrs;
    }

    public void setDisNetQtyLtrs(String disNetQtyLtrs) {
        this.disNetQtyLtrs = disNetQtyLtrs;
    }

    public String getCbPackType() {
        return cbPackType;
    }

    public void setCbPackType(String cbPackType) {
        this.cbPackType = cbPackType;
    }

    public String getCbPackQtyMl() {
        return cbPackQtyMl;
    }

    public void setCbPackQtyMl(String cbPackQtyMl) {
        this.cbPackQtyMl = cbPackQtyMl;
    }

    public String getCbNoOfPacks() {
        return cbNoOfPacks;
    }

    public void setCbNoOfPacks(String cbNoOfPacks) {
        this.cbNoOfPacks = cbNoOfPacks;
    }

    public String getCbNetQtyLtrs() {
        return cbNetQtyLtrs;
    }

    public void setCbNetQtyLtrs(String cbNetQtyLtrs) {
        this.cbNetQtyLtrs = cbNetQtyLtrs;
    }

    /**
     * Builds a row holding only AWC pack data. For example, new Result(type, size, count, net,
     * good, damage) sets the six AWC fields, while the district, requirement, SP, OB, DIS and CB
     * fields stay null. It is told apart from the other constructor by its count of six String
     * parameters.
     */
    public Result(String awcPackType, String awcPackQtyMl, String awcNoOfPacks, String awcNetQtyLtrs, String awcGoodMilkLtrs, String awcDamageLtrs) {
        this.awcPackType = awcPackType;
        this.awcPackQtyMl = awcPackQtyMl;
        this.awcNoOfPacks = awcNoOfPacks;
        this.awcNetQtyLtrs = awcNetQtyLtrs;
        this.awcGoodMilkLtrs = awcGoodMilkLtrs;
        this.awcDamageLtrs = awcDamageLtrs;
    }

    /**
     * Builds a row holding only SP pack data from four Strings. Every other field, including all
     * AWC ones, stays null, so code reading such a row must expect nulls outside the SP group.
     */
    public Result(String spPackType,String spPackQtyMl,String spNoOfPacks, String spNetQtyLtrs ) {

        this.spPackType = spPackType;
        this.spPackQtyMl= spPackQtyMl;
        this.spNoOfPacks= spNoOfPacks;
        this.spNetQtyLtrs= spNetQtyLtrs;


    }
}
