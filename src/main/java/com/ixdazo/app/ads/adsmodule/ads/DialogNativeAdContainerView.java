/*
 * A container view tied to the native slot; all loading and showing lives in SlotAdContainerView,
 * and this class only supplies the sid that the ad config maps to ad units.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdazo.app.ads.adsmodule.AdsConfig;

/**
 * Shows the native slot's ad (served by the IronSource banner unit).
 */
public class DialogNativeAdContainerView extends SlotAdContainerView {
    public DialogNativeAdContainerView(Context context) {
        super(context);
    }

    public DialogNativeAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getSid() {
        return AdsConfig.getInstance().getNativeSid();
    }
}
