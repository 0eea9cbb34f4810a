/*
 * A listener for one ad that, on either error callback or on close, unregisters itself from the
 * ImpFunAdSdkModuleMaxAd singleton and asks the SDK's ad factory to destroy that ad by id. The
 * load, show and onAdLoadedV2 callbacks only log, and the reward, click and custom-data hooks have
 * empty bodies.
 */
package com.ixdazo.app.ads.adsmodule.listener;

import com.blankj.utilcode.util.LogUtils;
import com.milavia.ad.sdk.FunAdLoadListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.internal.api.flavor.OsExtendedFunAdListener;

public class RewardShowCallback extends OsExtendedFunAdListener implements FunAdLoadListener {
    @Override
    public void onAdLoaded(String adId) {
        LogUtils.d("AdsConfig", "RewardShowCallback - onAdLoaded: " + adId);
    }

    @Override
    public void onError(String adId) {
        // Unregisters before destroying the ad, so this listener gets no more load notifications
        // from the singleton once its ad has failed.
        ImpFunAdSdkModuleMaxAd.getInstance().removeListener(this);
        FunAdSdk.getAdFactory().destroyAd(adId);
    }

    @Override
    public void onAdError(String adId) {
        ImpFunAdSdkModuleMaxAd.getInstance().removeListener(this);
        FunAdSdk.getAdFactory().destroyAd(adId);
    }

    @Override
    public void onRewardedVideo(String sid, String ecpm, String transId, String payload, String errInfo) {

    }

    @Override
    public void onAdShow(String sid, String sspType, String pid, String tid, String ts) {
        LogUtils.d("AdsConfig", "RewardShowCallback - onAdShow== " +
                sid + "  sspType=" + sspType + " pid=" + pid +
                "   tid=" + tid + "  ts: " + ts);
    }

    @Override
    public void onAdClose(String adId) {
        LogUtils.d("AdsConfig", "RewardShowCallback - onAdClose: " + adId);
        // Closing the ad releases both the listener registration and the ad itself, so neither is
        // held after the ad is dismissed.
        ImpFunAdSdkModuleMaxAd.getInstance().removeListener(this);
        FunAdSdk.getAdFactory().destroyAd(adId);
    }

    @Override
    public void onAdClicked(String sid, String aid, String adType, String networkType) {

    }

    /**
     * Not an SDK override; the singleton's onAdLoaded calls it for every load, including native
     * and banner ads that are not stored in its map.
     */
    public void onAdLoadedV2(String sid, String aid, String adType, double adRevenue, String adCry, String networkType) {
        LogUtils.d("AdsConfig", "RewardShowCallback - onAdLoadedV2: ", aid, adType, adRevenue, adCry, networkType);
    }

    public void setGenerateCustomData(String sid, String aid, String customData) {

    }
}
