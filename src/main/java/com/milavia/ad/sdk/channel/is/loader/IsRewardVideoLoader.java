/*
 * Loads and shows IronSource rewarded videos for one placement ID through the manual listener.
 * Each load installs a listener that keeps the ready ad and reports show with revenue, click,
 * reward and close. The show, click and reward reports carry the tid and timestamp stored on the
 * ad. Before a show, the server parameters under key data are built from a new timestamp, a tid
 * derived from it, the ad's AdInfo and the advertising ID. The same tid and ts are stored on the
 * ad, so callback reports match the server data.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsRewardAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.HostAppInfo;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class IsRewardVideoLoader extends IsBasePidLoader<MyIsRewardAd> {
    /**
     * Advertising ID shared by all instances; it is filled from host app info or later by a
     * background lookup, and may still be null when a show builds its extras.
     */
    private static String sGaid;

    public IsRewardVideoLoader(Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs adConfig) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.REWARD), pid, initialized, adConfig);
        // Every constructor overwrites the cached value, so the last loader created decides it.
        sGaid = HostAppInfo.getGaid();
        if (TextUtils.isEmpty(sGaid)) {
            // The advertising ID lookup blocks, so it runs on a new thread; a failure is only
            // logged and leaves the value unchanged.
            new Thread(() -> {
                try {
                    sGaid = AdvertisingIdClient.getAdvertisingIdInfo(FunAdSdk.getAppContext()).getId();
                } catch (Exception e) {
                    LogPrinter.e(e);
                }
            }).start();
        }
    }

    @Override
    protected void isLoadInternal(Activity activity, FunAdSlot slot) {
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
            private MyIsRewardAd ad;

            @Override
            public void onAdReady(AdInfo adInfo) {
                LogPrinter.d();
                if (adInfo == null) {
                    onError("ad null");
                } else {
                    ad = new MyIsRewardAd(adInfo);
                    onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                LogPrinter.d(ironSourceError.getErrorMessage());
                onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                LogPrinter.d();
                double rvn;
                String precision;
                // Revenue comes from the callback's AdInfo, else from the ad's stored AdInfo, else
                // it is 0 with an empty precision, which maps to precision type 0.
                if (adInfo != null) {
                    rvn = adInfo.getRevenue();
                    precision = adInfo.getPrecision();
                } else if (ad.getIsAd() != null) {
                    rvn = ad.getIsAd().getRevenue();
                    precision = ad.getIsAd().getPrecision();
                } else {
                    LogPrinter.e("error, adInfo null");
                    rvn = 0;
                    precision = "";
                }

                // The show report, carrying tid and ts, goes out before the paid event.
                onAdShow(ad, false, getExtendParams(ad));
                onPaidEvent(ad, rvn, REVENUE_CRY, getRevenuePcsType(precision));
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                LogPrinter.d();
                onAdError(ad, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                LogPrinter.d();
                // Every click is reported as a non-duplicate.
                IsRewardVideoLoader.this.onAdClicked(ad, false, getExtendParams(ad));
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                LogPrinter.d();
                onRewardedVideo(ad, getExtendParams(ad));
                // Clearing after the reward keeps this show's data from going out with a later
                // show, which sets its own before showing.
                IronSource.clearRewardedVideoServerParameters();

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                LogPrinter.d();
                if (ad != null) {
                    ad.tryRelease();
                }
                onAdClose(ad);
            }
        });

        IronSource.loadRewardedVideo();
    }

    private Map<String, String> getExtendParams(MyIsRewardAd ad) {
        Map<String, String> extendParams = new HashMap<>();
        // A null ad gives an empty map, not null.
        if (ad == null) return extendParams;

        extendParams.put("tid", ad.getTid());
        extendParams.put("p_ts", ad.getTs());

        return extendParams;
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup adView, String sid, MyIsRewardAd ad) {
        onShowStart(ad);
        // Availability is checked on the SDK; when no video is available, the show fails with an
        // empty message.
        if (!IronSource.isRewardedVideoAvailable()) {
            onAdError(ad, "");
            return false;
        }
        if (activity != null) {
            ad.bindActivity(activity);
        }
        // Server parameters are set before showRewardedVideo, so they belong to this show.
        insertRewardParameters(ad);
        IronSource.showRewardedVideo(getPlacementBySid(sid));
        return true;
    }

    protected Map<String, Object> buildExtendExtra(AdInfo adInfo) {
        Map<String, Object> extra = new HashMap<>();
        // Without AdInfo the extra is empty and carries no gaid.
        if (null == adInfo) return extra;

        extra.put("revenue", adInfo.getRevenue());
        extra.put("country", adInfo.getCountry());
        extra.put("instanceName", adInfo.getInstanceName());
        extra.put("instanceId", adInfo.getInstanceId());
        extra.put("adUnit", adInfo.getAdUnit());
        extra.put("gaid", sGaid);

        return extra;
    }

    private void insertRewardParameters(MyIsRewardAd ad) {
        // One timestamp feeds both the tid and the stored ts, so the server data and the callback
        // reports carry matching values.
        String ts = String.valueOf(System.currentTimeMillis());
        String tid = getTid(ts);
        Map<String, Object> extendExtra = buildExtendExtra(ad.adInfo);
        String osRewardExtra = buildOsExtra(tid, ts, extendExtra);

        Map<String, String> map = new HashMap<>();
        map.put("data", osRewardExtra);
        IronSource.setRewardedVideoServerParameters(map);

        // Stored on the ad so getExtendParams adds the same tid and ts to later show, click and
        // reward reports.
        ad.setExtraInfo(tid, ts);
    }

    @Override
    protected void destroyInternal(MyIsRewardAd ad) {
        // Destroy only releases the ad; the SDK listener stays until the next load replaces it.
        if (ad != null) {
            LogPrinter.d();
            ad.tryRelease();
        }
    }
}
