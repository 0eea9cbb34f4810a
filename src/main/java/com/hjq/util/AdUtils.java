package com.hjq.util;

import android.app.Activity;
import android.view.View;

import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;

public class AdUtils {
    /**
     * A native-ad container that starts loading its ad at once; null when the activity is gone.
     */
    public static View getAdsView(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        DialogNativeAdContainerView adView = new DialogNativeAdContainerView(activity);
        adView.loadAd(activity);
        return adView;
    }
}
