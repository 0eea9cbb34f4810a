/*
 * Holds what is known about one loaded ad: its revenue, ad type, network type, sid and aid, an
 * optional customData string and a count of failed price attempts. The constructor fills the five
 * descriptive fields, leaving customData null and the counter at zero, and every field but the
 * counter can be replaced through a setter.
 */
package com.ixdazo.app.ads.adsmodule.bean;

public class AdInfos {
    private String customData;
    private double revenue;
    private String adType;
    private String networkType;
    private String sid;
    private String aid;
    /**
     * Starts at zero and has no setter, so it only grows, one step per addPriceFailCount call.
     */
    private int priceFailCount;

    public AdInfos(double revenue, String adType, String networkType, String sid, String aid) {
        this.revenue = revenue;
        this.adType = adType;
        this.networkType = networkType;
        this.sid = sid;
        this.aid = aid;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void addPriceFailCount() {
        priceFailCount++;
    }

    public int getPriceFailCount() {
        return priceFailCount;
    }

    /**
     * Lists every field, including a null customData as the text null; the listener singleton
     * writes it to the log when comparing prices.
     */
    @Override
    public String toString() {
        return "AdInfos{" +
                "customData='" + customData + '\'' +
                ", revenue=" + revenue +
                ", adType='" + adType + '\'' +
                ", networkType='" + networkType + '\'' +
                ", sid='" + sid + '\'' +
                ", aid='" + aid + '\'' +
                ", priceFailCount=" + priceFailCount +
                '}';
    }
}
