package com.ap.anganwadi.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ap.anganwadi.model.ben_distribution.Stock;

import java.util.List;

/**
 * One distribution saved while offline, waiting to be sent to milkToBeneficiarySub. The stock
 * lines are kept as JSON through ProductTypeConverters.
 */
@Entity(tableName = "StockDistributionDetails")
public class StockDistributionDetails {
    /**
     * Room treats a value of 0 on a new object as unset and assigns the next id on insert; a row
     * read back carries its real id, which an update or delete needs.
     */
    @PrimaryKey(autoGenerate = true)
    private int column_id;
    /**
     * The ids, month and year are Strings, so Room stores and compares them as text; sorting by
     * month as text puts "10" before "9".
     */
    private String awcId;
    private String districtId;
    private String stockPointId;
    private String month;
    private String year;
    private String benId;
    private String benType;
    private String benName;
    private String benUid;
    private String insertedBy;
    private String latitude;
    private String longitude;
    private String bioAuthId;
    private String isRecordOffline;
    /**
     * The stock lines are stored in this row's column, so they are written and read together with
     * the rest of the distribution.
     */
    private List<Stock> stockList;
    /**
     * The whole image is held in the row; any query that returns this entity loads the bytes into
     * memory.
     */
    private byte[] verificationPhoto;

    public int getColumn_id() {
        return column_id;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public String getAwcId() {
        return awcId;
    }

    public void setAwcId(String awcId) {
        this.awcId = awcId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStockPointId() {
        return stockPointId;
    }

    public void setStockPointId(String stockPointId) {
        this.stockPointId = stockPointId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBenId() {
        return benId;
    }

    public void setBenId(String benId) {
        this.benId = benId;
    }

    public String getBenType() {
        return benType;
    }

    public void setBenType(String benType) {
        this.benType = benType;
    }

    public String getBenName() {
        return benName;
    }

    public void setBenName(String benName) {
        this.benName = benName;
    }

    public String getBenUid() {
        return benUid;
    }

    public void setBenUid(String benUid) {
        this.benUid = benUid;
    }

    public String getInsertedBy() {
        return insertedBy;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBioAuthId() {
        return bioAuthId;
    }

    public void setBioAuthId(String bioAuthId) {
        this.bioAuthId = bioAuthId;
    }

    public String getIsRecordOffline() {
        return isRecordOffline;
    }

    public void setIsRecordOffline(String isRecordOffline) {
        this.isRecordOffline = isRecordOffline;
    }

    public List<Stock> getStockList() {
        return stockList;
    }

    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }

    public byte[] getVerificationPhoto() {
        return verificationPhoto;
    }

    /**
     * The array is stored as given, not copied, so later changes made by the caller show up in
     * this object until it is saved.
     */
    public void setVerificationPhoto(byte[] verificationPhoto) {
        this.verificationPhoto = verificationPhoto;
    }
}
