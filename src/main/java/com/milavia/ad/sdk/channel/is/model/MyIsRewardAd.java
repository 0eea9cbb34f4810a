package com.milavia.ad.sdk.channel.is.model;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * Rewarded ad; carries the tid and timestamp of its show payload.
 */
public class MyIsRewardAd extends MyIsAd {
    private String tid;
    private String ts;

    public MyIsRewardAd(AdInfo adInfo) {
        super(adInfo);
    }

    public void setExtraInfo(String tid, String ts) {
        this.tid = tid;
        this.ts = ts;
    }

    public String getTid() {
        return tid;
    }

    public String getTs() {
        return ts;
    }
}
