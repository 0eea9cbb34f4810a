/*
 * A single shared object that receives ad events from both channel listener interfaces, keeps a
 * map of loaded ads keyed by aid, and passes each load on to the registered RewardShowCallback
 * objects. onAdLoaded stores an AdInfos for each ad whose type is neither native nor banner and
 * then notifies listeners. Later callers look entries up by aid or sid, pick the highest-revenue
 * one with getHighEcpmSid and drop it with removeAdInfo. The map and the listener set are plain
 * HashMap and HashSet with no locking, and the loops over them run on copies.
 */
package com.ixdazo.app.ads.adsmodule.listener;

import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.max.ModuleConfigMax;
import com.ixdazo.app.ads.adsmodule.Utils;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;
import com.ixdazo.app.ads.adsmodule.strategy.ActivityMonitor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ImpFunAdSdkModuleMaxAd implements ModuleConfigMax.AdListener, ModuleConfigIs.AdListener {
    private static ImpFunAdSdkModuleMaxAd mInstance;
    /**
     * RewardShowCallback objects add themselves here and remove themselves on an error or close
     * event.
     */
    private final Set<RewardShowCallback> listenerSet = new HashSet<>();
    /**
     * Keyed by aid, so a second load with the same aid replaces the earlier entry.
     */
    private final HashMap<String, AdInfos> infoHashMap = new HashMap<>();

    private ImpFunAdSdkModuleMaxAd() {}

    /**
     * Creates the instance on first use, checking again inside the class lock so that two threads
     * racing past the first check do not each build one.
     */
    public static ImpFunAdSdkModuleMaxAd getInstance() {
        if (mInstance == null) {
            synchronized (ImpFunAdSdkModuleMaxAd.class) {
                if (mInstance == null) {
                    mInstance = new ImpFunAdSdkModuleMaxAd();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onAdLoaded(String sid, String aid, String adType, double adRevenue, String adCry, String networkType) {
        LogUtils.d("AdsConfig", "ImpFunAdSdkModuleMaxAd - onAdLoaded----" +
                "sid：" + sid + "   aid:" + aid + "   adType:" + adType + "   adRevenue:" + adRevenue + "   adCry:" + adCry + "   networkType" + networkType);
        // adType must not be null here; the match ignores case, so "Native_Ad" or "BANNER" is
        // skipped while "Interstitial" or "Rewarded" is stored.
        if (!adType.toLowerCase().contains("native") && !adType.toLowerCase().contains("banner")) {
            infoHashMap.put(aid, new AdInfos(adRevenue, adType, networkType, sid, aid));
        }
        if (listenerSet.size() > 0) {
            // Loops over a copy so that listeners added or removed during dispatch do not disturb
            // the iteration; listeners still hear about native and banner loads.
            for (RewardShowCallback callback : new HashSet<>(listenerSet)) {
                callback.onAdLoadedV2(sid, aid, adType, adRevenue, adCry, networkType);
            }
        }
    }

    @Override
    public void onAdClick(String aid, String adType, String networkType) {
        LogUtils.d("AdsConfig", "ImpFunAdSdkModuleMaxAd - onAdClick----aid:" + aid + "   adType:" + adType + "   networkType:" + networkType);
    }

    @Override
    public void onAdShow(String aid, String adType, String networkType) {
        LogUtils.d("AdsConfig", "ImpFunAdSdkModuleMaxAd - onAdShow----aid:" + aid + "   adType:" + adType + "   networkType:" + networkType);
        ActivityMonitor.getInstance().addClickStrategy(adType, networkType);
    }

    @Override
    public void onAdRevenuePaid(String aid, String adType, double adRevenue, String adCry) {
        LogUtils.d("AdsConfig", "ImpFunAdSdkModuleMaxAd - onAdRevenuePaid: ----aid:" + aid + "   adType:" + adType + "   adRevenue:" + adRevenue + "    adCry:" + adCry);
    }

    public void addListener(RewardShowCallback listener) {
        listenerSet.add(listener);
        LogUtils.d("AdsConfig", "addListener: " + listenerSet.size(), listener);
    }

    public void removeListener(RewardShowCallback listener) {
        listenerSet.remove(listener);
        LogUtils.d("AdsConfig", "removeListener: " + listenerSet.size(), listener);
    }

    @Override
    public String generateCustomData(String sid, String aid) {
        return null;
    }

    /**
     * The aid is used directly as the map key. Null or empty returns null.
     */
    public AdInfos getAdInfoByKey(String aid) {
        if (Utils.stringIsEmpty(aid)) {
            return null;
        }
        return infoHashMap.get(aid);
    }

    /**
     * Scans a copy for the first entry whose sid equals the argument, in HashMap order, and
     * returns the live map's value for that aid. If no sid matches, the sid is tried as an aid
     * key. For example, with {"a1" -> sid "s9"}, "s9" finds a1's entry and "a1" also finds it
     * through the fallback.
     */
    public AdInfos getAdInfoBySid(String sid) {
        if (Utils.stringIsEmpty(sid)) {
            return null;
        }
        HashMap<String, AdInfos> snapshot = new HashMap<>(infoHashMap);
        Set<String> keys = snapshot.keySet();
        for (String k : keys) {
            AdInfos model = snapshot.get(k);
            if (model != null && !Utils.stringIsEmpty(model.getSid())) {
                if (sid.equals(model.getSid())) {
                    return infoHashMap.get(k);
                }
            }
        }
        return infoHashMap.get(sid);
    }

    public void removeAdInfoBySid(String sid) {

    }

    public void removeControlAid(Set<Pair<String, String>> aid) {

    }

    /**
     * Only an exact aid key is removed; an empty or null aid does nothing.
     */
    public void removeAdInfo(String aid) {
        if (Utils.stringIsEmpty(aid)) {
            return;
        }
        infoHashMap.remove(aid);
        LogUtils.d("AdsConfig", "removeAdInfo: " + infoHashMap.size(), aid);
    }

    /**
     * Returns null when the map is empty; otherwise the first entry in iteration order starts as
     * the maximum and later entries replace it as the rules below allow.
     */
    public AdInfos getHighEcpmSid() {
        HashMap<String, AdInfos> snapshot = new HashMap<>(infoHashMap);
        Set<String> keySet = snapshot.keySet();
        AdInfos maxModel = null;
        for (String k : keySet) {
            AdInfos model = snapshot.get(k);
            if (maxModel != null) {
                if (model == null) {
                    continue;
                }
                LogUtils.d("AdsConfig", "--------Price comparison: " + model.toString() + "\n--------Price comparison2: " + maxModel.toString());
                // A candidate is skipped when its revenue is lower, or when revenues are equal and
                // the current maximum is interstitial but the candidate is not. Otherwise it
                // replaces the maximum, so a later equal-revenue entry of the same kind wins. For
                // example, with a maximum of 0.5 interstitial, a rewarded ad at 0.5 is skipped, an
                // interstitial at 0.5 replaces it, and any ad at 0.6 replaces it. A NaN revenue
                // never displaces a maximum.
                if (!(model.getRevenue() >= maxModel.getRevenue()) ||
                        (model.getRevenue() == maxModel.getRevenue() &&
                                (Utils.stringIsEmpty(model.getAdType()) || !model.getAdType().toLowerCase().contains("interstitial")) &&
                                !Utils.stringIsEmpty(maxModel.getAdType()) && maxModel.getAdType().toLowerCase().contains("interstitial"))) {
                    // 价位相同时插屏广告优先
                    continue;
                }
            }
            maxModel = model;
        }
        return maxModel;
    }

    public int getInfoMapSize() {
        return infoHashMap.size();
    }
}
