/*
 * Collects the details of one watched ad for the award request. Callers fill it through the
 * setters, and only ecpm can be read back. getJson turns it into the string that MainFun.getAward
 * posts as its body.
 */
package com.hjq.bean;

import json.GsonProvider;

/** What one watched ad claims from the backend (MainFun.getAward). Times are epoch millis. */
public class RewardBean {
    private String vsTs;
    private String vfTs;
    private String vDur;
    private String tid;
    private String adSource;
    private String adType;
    private String ecpm;
    private String adUnitId;

    public void setVsTs(String vsTs) {
        this.vsTs = vsTs;
    }

    public void setVfTs(String vfTs) {
        this.vfTs = vfTs;
    }

    public void setvDur(String vDur) {
        this.vDur = vDur;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The request body of the award. */
    public String getJson() {
        // Gson reads the fields directly, so the JSON holds whatever the setters last stored.
        return GsonProvider.getGson().toJson(this);
    }
}
