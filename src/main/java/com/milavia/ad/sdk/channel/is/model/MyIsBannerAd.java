/*
 * Holds an IronSource banner's AdInfo together with the banner layout it is displayed in, kept in
 * a public field.
 */
package com.milavia.ad.sdk.channel.is.model;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class MyIsBannerAd extends MyIsAd {
    public IronSourceBannerLayout banner;

    public MyIsBannerAd(AdInfo adInfo, IronSourceBannerLayout banner) {
        super(adInfo);
        this.banner = banner;
    }
}
