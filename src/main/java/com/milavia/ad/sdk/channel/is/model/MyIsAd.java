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
    private boolean released;

    public MyIsAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getIsAd() {
        return adInfo;
    }

    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Drops the activity; the ad is not shown again.
     */
    public void tryRelease() {
        released = true;
        activityRef = null;
    }

    public boolean isReleased() {
        return released;
    }
}
