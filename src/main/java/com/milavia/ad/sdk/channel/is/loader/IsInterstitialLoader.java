/*
 * Loads and shows IronSource interstitials for one placement ID. Each load installs the SDK's
 * single interstitial listener and requests an interstitial. The listener stores the ready ad in a
 * loader field and turns SDK callbacks into load, show, revenue, click and close reports. Showing
 * only checks SDK readiness and asks IronSource to show the placement, so show-time callbacks are
 * reported against the stored ad.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsInterstitialAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class IsInterstitialLoader extends IsBasePidLoader<MyIsInterstitialAd> {

    /**
     * Latest ad delivered by onAdReady; shared by every listener this loader installs and read by
     * their show, click and close callbacks.
     */
    private MyIsInterstitialAd ad;

    public IsInterstitialLoader(Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs adConfig) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.INTERSTITIAL), pid, initialized, adConfig);
    }

    @Override
    protected void isLoadInternal(Activity activity, FunAdSlot slot) {

        // IronSource keeps a single interstitial listener, so each load replaces the one set by
        // the previous load, along with its flags. The loaded ad stays with the loader, so a show
        // whose callbacks reach the new listener still reports it; the flags start again with the
        // next ad.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {

            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onAdReady(AdInfo adInfo) {
                LogPrinter.d();
                ad = new MyIsInterstitialAd(adInfo);
                // A new ad starts with cleared flags, so its first show and click are reported as
                // non-duplicates.
                isShown = false;
                isClicked = false;
                onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                LogPrinter.d();
                onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                LogPrinter.d();
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                LogPrinter.d();
                // Revenue is paid only on the first show success of an ad, and later successes are
                // reported as duplicate shows. Example: two successes give one paid event and
                // shows with isDup false, then true.
                if (!isShown) {
                    onPaidEvent(ad, ad.adInfo.getRevenue(), REVENUE_CRY, getRevenuePcsType(ad.adInfo.getPrecision()));
                }
                onAdShow(ad, isShown);
                isShown = true;
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                LogPrinter.d();
                onAdError(ad, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                LogPrinter.d();
                // The first click per ad has isDup false, and later clicks true.
                IsInterstitialLoader.this.onAdClicked(ad, isClicked);
                isClicked = true;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                LogPrinter.d();
                // ad is null if no load of this loader has answered onAdReady.
                if (ad != null) {
                    ad.tryRelease();
                }
                onAdClose(ad);
            }
        });

        IronSource.loadInterstitial();

    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup adView, String sid, MyIsInterstitialAd ad) {
        onShowStart(ad);
        // Readiness is checked on the SDK, not on the passed ad; when nothing is ready, the show
        // fails with an empty message and returns false.
        if (!IronSource.isInterstitialReady()) {
            onAdError(ad, "");
            return false;
        }
        if (activity != null) {
            ad.bindActivity(activity);
        }
        // The placement name comes from the slot's sid via the module config.
        IronSource.showInterstitial(getPlacementBySid(sid));
        return true;
    }

    @Override
    protected void destroyInternal(MyIsInterstitialAd ad) {
        // Destroy only releases the ad; the SDK listener stays installed until the next load
        // replaces it.
        if (ad != null) {
            ad.tryRelease();
        }
    }
}
