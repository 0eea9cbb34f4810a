package com.ixdazo.app.ads.adsmodule;

/**
 * The ad slots (sids) this app shows; each is mapped to its ad units in res/raw/ads_config.json.
 */
public class AdsConfig {
    private static final AdsConfig INSTANCE = new AdsConfig();

    private final String rewardSid = "coin_reward";
    private final String interstitialSid = "coin_interstitial";
    private final String bannerSid = "coin_banner";
    private final String nativeSid = "coin_native";

    private AdsConfig() {
    }

    public static AdsConfig getInstance() {
        return INSTANCE;
    }

    public String getRewardSid() {
        return rewardSid;
    }

    public String getInterstitialSid() {
        return interstitialSid;
    }

    public String getBannerSid() {
        return bannerSid;
    }

    public String getNativeSid() {
        return nativeSid;
    }
}
