/*
 * An interstitial IronSource ad; it adds nothing to the AdInfo and activity that MyIsAd holds.
 */
package com.milavia.ad.sdk.channel.is.model;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class MyIsInterstitialAd extends MyIsAd {
    public MyIsInterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }
}
