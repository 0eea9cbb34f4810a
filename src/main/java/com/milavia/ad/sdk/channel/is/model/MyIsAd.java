package com.milavia.ad.sdk.channel.is.model;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.lang.ref.WeakReference;

/**
 * An IronSource ad as the loaders hold it: its AdInfo and the activity it is shown in.
 */
public class MyIsAd {
    public AdInfo adInfo;
    private WeakReference<Activity> activityRef;

    public MyIsAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getIsAd() {
        return adInfo;
    }

    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Drops the activity once the ad is done.
     */
    public void tryRelease() {
        activityRef = null;
    }
}
