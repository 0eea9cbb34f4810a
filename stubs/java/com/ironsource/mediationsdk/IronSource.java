// Stand-in for IronSource's mediation SDK entry point (the real SDK is not served by any registry).
// Plain ad service: a load answers ready with an AdInfo, a show runs open -> (reward) -> close; every
// callback is posted on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Ads here never reach a network: after init every load succeeds with a made-up AdInfo of random
 * revenue, where the SDK can fail for lack of fill, and each show runs all its callbacks at once
 * with nothing put on screen.
 */
public class IronSource {
    public enum AD_UNIT {INTERSTITIAL, REWARDED_VIDEO, BANNER}

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();
    private static final Set<ImpressionDataListener> impressionListeners = new CopyOnWriteArraySet<>();
    private static final Map<String, String> rewardedServerParams = new HashMap<>();

    private static volatile String appKey;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static AdInfo interstitialAd;
    private static AdInfo rewardedAd;

    private IronSource() {
    }

    /**
     * Only the key is kept, and the activity and ad units are ignored, whereas the SDK initializes
     * the units it is given.
     */
    public static void init(Activity activity, String key, AD_UNIT... units) {
        appKey = key;
    }

    private static AdInfo newAdInfo(String adUnit) {
        // Revenue per impression between 0.01 and 0.05 USD.
        double revenue = Math.round((0.01 + RANDOM.nextDouble() * 0.04) * 10000) / 10000.0;
        return new AdInfo(UUID.randomUUID().toString(), adUnit, "ironSource", "Bidding", "0", "US", "BID", revenue);
    }

    private static IronSourceError notInitError() {
        return appKey == null ? new IronSourceError(508, "init() must be called before any API") : null;
    }

    // ---- interstitial ----
    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        IronSourceError error = notInitError();
        MAIN.post(() -> {
            LevelPlayInterstitialListener l = interstitialListener;
            if (l == null) return;
            if (error != null) {
                l.onAdLoadFailed(error);
                return;
            }
            interstitialAd = newAdInfo("interstitial");
            l.onAdReady(interstitialAd);
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialAd != null;
    }

    /**
     * The placement is ignored here, while the SDK applies that placement's settings.
     */
    public static void showInterstitial(String placement) {
        AdInfo ad = interstitialAd;
        interstitialAd = null;
        MAIN.post(() -> {
            LevelPlayInterstitialListener l = interstitialListener;
            if (l == null) return;
            if (ad == null) {
                l.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                return;
            }
            l.onAdOpened(ad);
            l.onAdShowSucceeded(ad);
            l.onAdClosed(ad);
        });
    }

    // ---- rewarded video (manual load) ----
    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        IronSourceError error = notInitError();
        MAIN.post(() -> {
            LevelPlayRewardedVideoManualListener l = rewardedListener;
            if (l == null) return;
            if (error != null) {
                l.onAdLoadFailed(error);
                return;
            }
            rewardedAd = newAdInfo("rewarded_video");
            l.onAdReady(rewardedAd);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAd != null;
    }

    public static void showRewardedVideo(String placement) {
        AdInfo ad = rewardedAd;
        rewardedAd = null;
        MAIN.post(() -> {
            LevelPlayRewardedVideoManualListener l = rewardedListener;
            if (l == null) return;
            if (ad == null) {
                l.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                return;
            }
            l.onAdOpened(ad);
            // The reward comes with an empty Placement, while the SDK's Placement names the reward
            // and its amount.
            l.onAdRewarded(new Placement(), ad);
            l.onAdClosed(ad);
        });
    }

    public static void setRewardedVideoServerParameters(Map<String, String> params) {
        synchronized (rewardedServerParams) {
            rewardedServerParams.putAll(params);
        }
    }

    public static void clearRewardedVideoServerParameters() {
        synchronized (rewardedServerParams) {
            rewardedServerParams.clear();
        }
    }

    // ---- banner ----
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Answers onAdLoaded, then reports the impression of the loaded banner to the impression listeners.
     */
    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
        IronSourceError error = notInitError();
        MAIN.post(() -> {
            LevelPlayBannerListener l = banner.getLevelPlayBannerListener();
            if (l == null || banner.isDestroyed()) return;
            if (error != null) {
                l.onAdLoadFailed(error);
                return;
            }
            AdInfo ad = newAdInfo("banner");
            l.onAdLoaded(ad);
            ImpressionData data = new ImpressionData(ad);
            // Only banner loads notify impression listeners here; in the SDK, interstitials and
            // rewarded videos report impressions too.
            for (ImpressionDataListener listener : impressionListeners) {
                listener.onImpressionSuccess(data);
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) banner.destroy();
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        if (listener != null) impressionListeners.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        if (listener != null) impressionListeners.remove(listener);
    }
}
