/*
 * Loads and shows IronSource banners for one placement ID, holding only the latest banner view and
 * impression listener in its fields. Each load tears down the previous banner and listener,
 * creates an adaptive smart banner, and registers a load and click listener on it plus a global
 * impression listener. Showing adds the banner to the caller's container. Attaching reports the
 * first show and its revenue; after that, the impression listener reports each new auction, such
 * as a refresh, as another show. mShownAuctionIds, locked on itself, is shared by the show path
 * and the impression callback to decide which impressions count.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsBannerAd;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class IsBannerLoader extends IsBasePidLoader<MyIsBannerAd> {

    /**
     * Banner view of the latest load; it is replaced on every load, and the old one is destroyed
     * before its replacement is made.
     */
    private IronSourceBannerLayout banner;
    /**
     * Impression listener registered with IronSource for the latest load, kept so the next load or
     * a destroy can unregister it.
     */
    private ImpressionDataListener mListener;

    public IsBannerLoader(Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs adConfig) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.BANNER), pid, initialized, adConfig);
    }

    /**
     * Auction IDs already reported as shown. Empty means nothing has been shown since the last
     * load or destroy, and the impression listener then reports nothing.
     */
    private final Set<String> mShownAuctionIds = new HashSet<>();

    @Override
    protected void isLoadInternal(Activity activity, FunAdSlot slot) {
        // Drops the previous banner and its impression listener before building new ones; on the
        // first load both fields are still null.
        IronSource.destroyBanner(banner);
        IronSource.removeImpressionDataListener(mListener);
        // Clearing the set keeps the new listener from reporting impressions until this banner is
        // shown.
        synchronized (mShownAuctionIds) {
            mShownAuctionIds.clear();
        }
        ISBannerSize bannerSize = ISBannerSize.SMART;

        bannerSize.setAdaptive(true);
        banner = IronSource.createBanner(activity, bannerSize);
        mListener = new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                if (impressionData == null) {
                    // A null impression is reported as an ad error against a placeholder ad with
                    // an empty AdInfo.
                    MyIsBannerAd ad = new MyIsBannerAd(new AdInfo(), banner);
                    onAdError(ad, "ad null");
                } else if (impressionData.getAdUnit().equals("banner")) {
                    LogPrinter.d();
                    synchronized (mShownAuctionIds) {
                        // Example: after a show adds auction A, an impression for A is skipped
                        // because attach already reported it, while a refresh with auction B is
                        // added and reported; before any show the set is empty and every
                        // impression is skipped.
                        if (mShownAuctionIds.contains(impressionData.getAuctionId()) || mShownAuctionIds.isEmpty()) {
                            return;
                        } else {
                            mShownAuctionIds.add(impressionData.getAuctionId());
                        }
                    }
                    AdInfo adInfo = new AdInfo(impressionData);
                    MyIsBannerAd ad = new MyIsBannerAd(adInfo, banner);
                    onPaidEvent(ad, impressionData.getRevenue(), REVENUE_CRY, getRevenuePcsType(impressionData.getPrecision()));
                    onAdShow(ad, false);
                }
            }
        };
        banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            private MyIsBannerAd ad;
            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onAdLoaded(AdInfo adInfo) {
                LogPrinter.d();
                // Only the first load callback creates and reports the ad; later ones for this
                // banner listener are ignored, so the loaded ad is not reported twice.
                if (ad != null) return;
                ad = new MyIsBannerAd(adInfo, banner);
                IsBannerLoader.this.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                LogPrinter.d();
                IsBannerLoader.this.onError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                LogPrinter.d();
                // The first click is reported with isDup false and every later one with true.
                IsBannerLoader.this.onAdClicked(ad, isClicked);
                isClicked = true;
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
                LogPrinter.d();
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
                LogPrinter.d();
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
                LogPrinter.d();
            }

            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                LogPrinter.d();
                onAdError(ad, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }
        });

        IronSource.addImpressionDataListener(mListener);
        IronSource.loadBanner(banner, getPlacementBySid(slot.getSid()));
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup adView, String sid, MyIsBannerAd ad) {
        onShowStart(ad);
        // Show and revenue are reported on attach. Detaching destroys the banner and releases the
        // ad, so a banner is shown only once. Detaching removes this banner's impression listener,
        // not that of a banner loaded since.
        ImpressionDataListener listener = mListener;
        ad.banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LogPrinter.d();
                onPaidEvent(ad, ad.adInfo.getRevenue(), REVENUE_CRY, getRevenuePcsType(ad.adInfo.getPrecision()));
                onAdShow(ad, false);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LogPrinter.d();
                IronSource.removeImpressionDataListener(listener);
                IronSource.destroyBanner(ad.banner);
                ad.tryRelease();
            }
        });

        if (activity != null) {
            ad.bindActivity(activity);
        }
        // Seeding the set with the shown auction turns on impression reporting and skips this
        // auction's own impression, which attach already reports.
        synchronized (mShownAuctionIds) {
            mShownAuctionIds.add(ad.adInfo.getAuctionId());
        }
        adView.addView(ad.banner);

        return true;
    }

    @Override
    protected void destroyInternal(MyIsBannerAd ad) {
        // Clears the set so a late impression is not reported, then destroys the banner and
        // unregisters the current impression listener.
        if (ad != null) {
            synchronized (mShownAuctionIds) {
                mShownAuctionIds.clear();
            }
            IronSource.destroyBanner(ad.banner);
            IronSource.removeImpressionDataListener(mListener);
            ad.tryRelease();
        }
    }


}
