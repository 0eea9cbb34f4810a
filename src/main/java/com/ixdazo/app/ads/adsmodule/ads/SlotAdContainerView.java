package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;

/**
 * A container that loads the ad of its sid through FunAdSdk and shows the ad's view inside
 * itself.
 */
public abstract class SlotAdContainerView extends FrameLayout {
    private static final String TAG = "AdsConfig";
    private Activity activity;

    private final RewardShowCallback listener = new RewardShowCallback() {
        @Override
        public void onAdLoaded(String sid) {
            super.onAdLoaded(sid);
            // A container taken off the screen meanwhile leaves the ad ready for the next one.
            if (getParent() != null && activity != null && !activity.isFinishing()) {
                show(sid);
            }
        }
    };

    SlotAdContainerView(Context context) {
        super(context);
    }

    SlotAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract String getSid();

    public void loadAd(Activity activity) {
        loadAd(activity, 0);
    }

    /**
     * height > 0 is the least height of the container in pixels.
     */
    public void loadAd(Activity activity, int height) {
        this.activity = activity;
        if (height > 0) setMinimumHeight(height);
        if (!FunAdSdk.isSdkInitializeComplete()) {
            LogUtils.d(TAG, "loadAd: ad sdk not initialised", getSid());
            return;
        }
        String sid = getSid();
        if (FunAdSdk.getAdFactory().isAdReady(sid)) {
            show(sid);
        } else {
            FunAdSdk.getAdFactory().loadAd(activity, new FunAdSlot.Builder().setSid(sid).build(), listener);
        }
    }

    private void show(String sid) {
        removeAllViews();
        FunAdSdk.getAdFactory().showAd(activity, this, sid, listener);
    }

    public void setBackgroundStyle() {
        setBackgroundColor(Color.WHITE);
    }
}
