/*
 * Serializable bean for one product entry in a credit list, with every value held as a private
 * string behind a getter and setter pair. Nothing here is parsed, checked or derived. Ranges such
 * as minLines to maxLines, minRate to maxRate and minTimeLimit to maxTimeLimit are stored as two
 * independent strings, so callers must parse them and handle null or malformed values. Instances
 * arrive in pages through CreditListEntity.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class CreditEntity implements Serializable {

    /**
     * The identifier is kept as a string, so leading zeros or non-numeric ids pass through
     * unchanged.
     */
    private String productId;
    private String productName;
    private String logo;
    private String awardCond;
    /**
     * Lower bound of a range whose upper bound is maxLines; no code here ensures that the minimum
     * is not above the maximum.
     */
    private String minLines;
    private String maxLines;
    private String minTimeLimit;
    private String maxTimeLimit;
    private String productClassify;
    private String productCode;
    /**
     * The rate bounds are strings, so any comparison must parse them first; comparing the strings
     * directly orders them as text, which puts "10" before "9".
     */
    private String minRate;
    private String maxRate;
    private String productStatus;
    private String fastLoanTime;
    private String dataCycle;
    private String awardWay;
    private String bonusProportion; //分佣比例

    /**
     * The accessors only read and write the backing field; none of them trims, defaults or
     * validates, so a null stays null.
     */
    public String getAwardWay() {
        return awardWay;
    }

    public void setAwardWay(String awardWay) {
        this.awardWay = awardWay;
    }

    public String getFastLoanTime() {
        return fastLoanTime;
    }

    public void setFastLoanTime(String fastLoanTime) {
        this.fastLoanTime = fastLoanTime;
    }

    public String getMaxTimeLimit() {
        return maxTimeLimit;
    }

    public void setMaxTimeLimit(String maxTimeLimit) {
        this.maxTimeLimit = maxTimeLimit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getBonusProportion() {
        return bonusProportion;
    }

    public void setBonusProportion(String bonusProportion) {
        this.bonusProportion = bonusProportion;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    public String getMinTimeLimit() {
        return minTimeLimit;
    }

    public void setMinTimeLimit(String minTimeLimit) {
        this.minTimeLimit = minTimeLimit;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMinLines() {
        return minLines;
    }

    public void setMinLines(String minLines) {
        this.minLines = minLines;
    }

    public String getDataCycle() {
        return dataCycle;
    }

    public void setDataCycle(String dataCycle) {
        this.dataCycle = dataCycle;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductClassify() {
        return productClassify;
    }

    public void setProductClassify(String productClassify) {
        this.productClassify = productClassify;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(String maxLines) {
        this.maxLines = maxLines;
    }

    public String getMinRate() {
        return minRate;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public String getAwardCond() {
        return awardCond;
    }

    public void setAwardCond(String awardCond) {
        this.awardCond = awardCond;
    }
}
