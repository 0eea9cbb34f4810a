/*
 * A container view tied to the banner slot: SlotAdContainerView does all loading and showing, and
 * getSid only picks which configured slot is used.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdazo.app.ads.adsmodule.AdsConfig;

/**
 * Shows the banner slot's ad.
 */
public class BannerAdContainerView extends SlotAdContainerView {
    public BannerAdContainerView(Context context) {
        super(context);
    }

    public BannerAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getSid() {
        return AdsConfig.getInstance().getBannerSid();
    }
}
