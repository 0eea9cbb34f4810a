/*
 * Decides which full-screen ad to show, keeps the interstitial and rewarded placements cached, and
 * attaches bottom-pinned native and banner views to an activity's content frame. showAd asks the
 * bid tracker (ImpFunAdSdkModuleMaxAd) for its highest-eCPM entry; if that ad is ready it is shown
 * through showAdBySid, otherwise preCacheAd loads both placements with show-on-load. Each load or
 * show registers a wrapper callback with the tracker and relays events to a caller callback.
 * preCacheAd keeps the latest caller callback and show flag in static fields, so a newer request
 * replaces what an older load still in flight reports to. After an ad closes, the same sid is
 * loaded again so it stays cached.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.Utils;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;

import java.util.Set;
import java.util.TimeZone;

public class AdShowUtils {
    private static final String TAG = "AdsConfig";
    /**
     * Consecutive load failures, counted across every preCacheAd request; reset to 0 when a
     * matching load arrives or when the retry limit is reached.
     */
    private static int errorTime;
    /**
     * Per-instance switch checked only by showAd; preCacheAd and showAdBySid ignore it.
     */
    private boolean isCanShow = true;
    /**
     * Caller callback of the most recent preCacheAd call; every pending load wrapper forwards
     * show, error, close and click events here rather than to its own caller.
     */
    private static RewardShowCallback staticCallBack;
    /**
     * Show-on-load flag of the most recent preCacheAd call; a wrapper clears it just before it
     * shows, so a later load does not show again unless preCacheAd sets it anew.
     */
    private static boolean isShow;
    private static boolean isLoad;
    /**
     * Global gate set by stopPlayAds; when false, a loaded ad stays cached instead of being shown
     * automatically.
     */
    private static boolean isPlay = true;
    private static AdShowUtils mInstance;

    /**
     * Creates the shared instance on first use, rechecking inside the class lock so two threads
     * that both pass the outer check do not both construct one.
     */
    public static AdShowUtils getInstance() {
        if (mInstance == null) {
            synchronized (AdShowUtils.class) {
                if (mInstance == null) {
                    mInstance = new AdShowUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * 外部调用此方法之前需要判断是否sdk已经初始化，如果没有初始化需要初始化sdk方法，初始化成功后在进行调用
     *
     * @param activity
     */


    public void showAd(Activity activity, RewardShowCallback callback) {
        // When disabled through setCanShow(false), the caller gets onError with an empty string
        // instead of an sid, and nothing is loaded.
        if (!isCanShow()) {
            if (callback != null) callback.onError("");
            return;
        }
        //判断当前ecpm最高的sid
         AdInfos topBid = ImpFunAdSdkModuleMaxAd.getInstance().getHighEcpmSid();
        if (topBid == null) {
            LogUtils.d(TAG, "showAd: adinfos is null");
        } else {
            LogUtils.d(TAG, "showAd: adinfos :" + topBid);
        }

        // No bid or no sid yet: both placements load with the same callback and isShow=true;
        // whichever reports loaded first is shown, which clears isShow, so the other one only
        // stays cached.
        if (topBid == null || Utils.stringIsEmpty(topBid.getSid())) {//还没有出价，没有ad信息
            preCacheAd(activity, true, AdsConfig.getInstance().getInterstitialSid(), callback);
            preCacheAd(activity, true, AdsConfig.getInstance().getRewardSid(), callback);
        } else {
            if (FunAdSdk.getAdFactory().isAdReady(topBid.getSid())) {
                // The ad type is matched case-insensitively by substring, so a type such as
                // "Rewarded_Video" takes this branch.
                if (topBid.getAdType().toLowerCase().contains("reward")) {
                    showAdBySid(activity, topBid.getSid(), callback);
                    AdInfos infos = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoBySid(AdsConfig.getInstance().getInterstitialSid());
                    if (infos == null) {
                        preCacheAd(activity, false, AdsConfig.getInstance().getInterstitialSid(), null);
                    } else {
                        // Each time the interstitial entry loses to the top bid its fail count
                        // goes up; once the count reaches PRICE_MAX_COUNT (3, e.g. on the third
                        // increment) it is destroyed, dropped from the tracker and loaded fresh
                        // without showing.
                        infos.addPriceFailCount();
                        if (infos.getPriceFailCount() >= PRICE_MAX_COUNT) {
                            FunAdSdk.getAdFactory().destroyAd(infos.getSid());
                            ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(infos.getAid());
                            preCacheAd(activity, false, AdsConfig.getInstance().getInterstitialSid(), null);
                        }
                    }
                } else if (topBid.getAdType().toLowerCase().contains("interstitial")) {
                    showAdBySid(activity, topBid.getSid(), callback);
                    AdInfos infos = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoBySid(AdsConfig.getInstance().getRewardSid());
                    if (infos == null) {
                        preCacheAd(activity, false, AdsConfig.getInstance().getRewardSid(), null);
                    } else {
                        infos.addPriceFailCount();
                        if (infos.getPriceFailCount() >= PRICE_MAX_COUNT) {
                            FunAdSdk.getAdFactory().destroyAd(infos.getSid());
                            ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(infos.getAid());
                            preCacheAd(activity, false, AdsConfig.getInstance().getRewardSid(), null);
                        }
                    }
                } else {//激励插屏
                    // Any other ad type is shown without touching the fail count of either
                    // placement.
                    showAdBySid(activity, topBid.getSid(), callback);
                }
            } else {
                // A top bid exists but is not ready, so this follows the same path as having no
                // bid.
                preCacheAd(activity, true, AdsConfig.getInstance().getInterstitialSid(), callback);
                preCacheAd(activity, true, AdsConfig.getInstance().getRewardSid(), callback);
            }
        }

    }

    public void setCanShow(boolean canShow) {
        isCanShow = canShow;
    }

    private boolean isCanShow() {
        return isCanShow;
    }

    /**
     * Static, so it applies to every caller; it is consulted only when a load completes, so an
     * already-ready ad shown through showAdBySid is not blocked.
     */
    public static void stopPlayAds(boolean isPlay) {
        AdShowUtils.isPlay = isPlay;
    }

    /**
     * Warms both placements without showing; passing a null callback also sets staticCallBack to
     * null, so loads still pending stop forwarding events to their earlier callback.
     */
    public void preCacheAd(Activity activity) {
        if (activity == null) return;
        preCacheAd(activity, false, AdsConfig.getInstance().getInterstitialSid(), null);
        preCacheAd(activity, false, AdsConfig.getInstance().getRewardSid(), null);
    }

    private static long getZeroClockTimestamp(long time) {
        long ts = TimeZone.getDefault().getRawOffset() + time;
        return time - ts % (24 * 60 * 60 * 1000);
    }


    /**
     * Number of lost bids after which the other placement's cached ad is discarded and reloaded.
     */
    private static final int PRICE_MAX_COUNT = 3;
    /**
     * Attempts a failing sid gets in a row before the error is reported.
     */
    private static final int RETRY_MAX_COUNT = 3;

    /**
     * 预加载广告,成功加载广告之后是否展示，外部传入的callback对象不能为局部静态变量，否则会出现其他页面设置的callback回调也会执行到目前的callback
     *
     * @param isShow   加载广告成功之后是否展示广告
     * @param adSid    广告 sid
     * @param callback 展示广告的监听回调
     */
    public void preCacheAd(Activity activity, boolean isShow, String adSid, RewardShowCallback callback) {

        // If the SDK is not initialised, the caller gets onError with the sid itself and no static
        // state is changed.
        if (!FunAdSdk.isSdkInitializeComplete()) {
            LogUtils.d(TAG, "preCacheAd: ad is not init complete");
            if (callback != null) callback.onError(adSid);
            return;
        }
        // Set before the ready check, so even a call that finds the ad ready and returns still
        // replaces the callback that pending loads report to.
        staticCallBack = callback;
        AdShowUtils.isShow = isShow;
        LogUtils.d(TAG, "preCacheAd: isLoad:" + isLoad + "   isShow:" + AdShowUtils.isShow + " sid:" + adSid);
        //如果广告已经准备好，直接展示，否则预加载广告
        if (FunAdSdk.getAdFactory().isAdReady(adSid)) {
            // A ready ad is shown through showAdBySid with the caller's own callback; with isShow
            // false the call returns without loading again.
            if (isShow) {
                showAdBySid(activity, adSid, callback);
                return;
            }
            return;
        }

        FunAdSlot adSlot = new FunAdSlot.Builder()
                .setSid(adSid)
                .build();

        // This wrapper is handed to both the tracker and loadAd; it decides whether to show on
        // load and forwards the other events to staticCallBack.
        RewardShowCallback rewardShowCallBack = new RewardShowCallback() {

            @Override
            public void onAdLoadedV2(String sid, String aid, String adType, double adRevenue, String adCry, String networkType) {
                super.onAdLoadedV2(sid, aid, adType, adRevenue, adCry, networkType);

                LogUtils.d(TAG, "onAdShow onAdLoadedV2 isShow: " + AdShowUtils.isShow + " isPlay " + isPlay +
                        "  sid=" + sid + "  adSid=" + adSid + "   aid=" + aid + "  adType=" + adType + "  adRevenue:" + adRevenue + "  networkType:" + networkType);
                // Only a load for the sid this wrapper was created for is acted on; events for any
                // other sid are only logged.
                if (!StringUtils.isEmpty(sid) && adSid.equals(sid)) {
                    //一定要使用预加载的sid,而不是外部传入的sid
                    isLoad = false;
                    errorTime = 0;
                    if (FunAdSdk.getAdFactory().isAdReady(sid)) {
                        // The static flags are read when the load completes, so the most recent
                        // preCacheAd call decides whether this ad is shown; the wrapper passes
                        // itself to showAd so that show and close events come back here.
                        if (AdShowUtils.isShow && isPlay) {
                            AdShowUtils.isShow = false;
                            FunAdSdk.getAdFactory().showAd(activity, null, adSid, this);
                        } else {
                            // Not shown: the wrapper leaves the tracker while the ad stays cached
                            // for later isAdReady checks.
                            ImpFunAdSdkModuleMaxAd.getInstance().removeListener(this);
                        }
                    } else {
                        LogUtils.d(TAG, "onAdShow onAdLoadedV2 ad is not ready");
                    }

                } else {
                    LogUtils.d(TAG, "onAdShow onAdLoadedV2 ad id  is not right-----");
                }
            }

            @Override
            public void onAdShow(String sid, String sspType, String pid, String tid, String ts) {
                super.onAdShow(sid, sspType, pid, tid, ts);
                // Forwards to the current staticCallBack, which may differ from the callback given
                // when this load began.
                if (staticCallBack != null) {
                    staticCallBack.onAdShow(sid, sspType, pid, tid, ts);
                }
            }

            @Override
            public void onAdError(String aid) {
                super.onAdError(aid);

                isLoad = false;
                LogUtils.d(TAG, "onAdError: 重新设置广告价值 " + aid);
                if (staticCallBack != null) {
                    staticCallBack.onAdError(aid);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                isLoad = false;

                LogUtils.d(TAG, "onError: 重新设置广告价值 " + error + "  isShow=" + AdShowUtils.isShow + " times=" + errorTime + " staticCallBack=" + staticCallBack);

                // errorTime is shared: the first failure makes it 1 and the second 2, and both
                // retry; the third makes it 3, resets it to 0 and reports onError. Retries pass
                // isShow=false, so an ad that loads on retry is not shown automatically.
                errorTime++;
                if (errorTime < RETRY_MAX_COUNT) {//重连3次后不再重连
                    preCacheAd(activity, false, adSid, staticCallBack);
                    return;
                }
                errorTime = 0;

                if (staticCallBack != null) {
                    staticCallBack.onError(error);
                }

            }

            @Override
            public void onAdClose(String aid) {
                super.onAdClose(aid);
                isLoad = false;
                //关闭页面在重新拉取一次，这样按需播放时，展示上个sid广告关闭时会拉取指定sid的广告进行缓存
                LogUtils.d(TAG, "onAdClose: 重新设置广告价值" + aid);
                // On close the wrapper removes itself, forwards the close, then reloads the same
                // sid with no show and a null callback, which also clears staticCallBack.
                ImpFunAdSdkModuleMaxAd.getInstance().removeListener(this);
                if (staticCallBack != null) {
                    staticCallBack.onAdClose(aid);
                }

                preCacheAd(activity, false, adSid, null);

            }

            @Override
            public void onAdClicked(String adPlatform, String sid, String aid, String adType) {
                super.onAdClicked(adPlatform, sid, aid, adType);
                if (staticCallBack != null) {
                    staticCallBack.onAdClicked(adPlatform, sid, aid, adType);
                }
            }

            @Override
            public void setGenerateCustomData(String sid, String aid, String customData) {
                super.setGenerateCustomData(sid, aid, customData);
                if (staticCallBack != null) {
                    staticCallBack.setGenerateCustomData(sid, aid, customData);
                }
            }
        };
        ImpFunAdSdkModuleMaxAd.getInstance().addListener(rewardShowCallBack);
        FunAdSdk.getAdFactory().loadAd(activity, adSlot, rewardShowCallBack);
    }


    /**
     * Unlike preCacheAd, a ready ad reports to the callback given here rather than to
     * staticCallBack; if it is not ready, the method falls back to preCacheAd with show-on-load.
     */
    public void showAdBySid(Activity activity, String adSid, RewardShowCallback callback) {
        LogUtils.d(TAG, "showAdBysid=============" + adSid);
        if (!FunAdSdk.isSdkInitializeComplete()) {//判断是否初始化
            if (callback != null) {
                callback.onError(adSid);
            }
            return;
        }
        if (FunAdSdk.getAdFactory().isAdReady(adSid)) {
            RewardShowCallback rewardShowCallBack = new RewardShowCallback() {

                @Override
                public void onAdShow(String sid, String sspType, String pid, String tid, String ts) {
                    super.onAdShow(sid, sspType, pid, tid, ts);
                    if (callback != null) {
                        callback.onAdShow(sid, sspType, pid, tid, ts);
                    }
                }

                @Override
                public void onAdError(String aid) {
                    super.onAdError(aid);
                    if (callback != null) {
                        callback.onAdError(aid);
                    }
                    // An error removes this wrapper from the tracker; a close does not, but starts
                    // a reload of the sid instead.
                    ImpFunAdSdkModuleMaxAd.getInstance().removeListener(this);
                }

                @Override
                public void onAdClose(String aid) {
                    super.onAdClose(aid);
                    LogUtils.d(TAG, "onAdClose: 重新设置广告价值" + aid);
                    if (callback != null) {
                        callback.onAdClose(aid);
                    }

                    // Reloads the same sid without showing, so the placement is cached again for
                    // the next showAd.
                    preCacheAd(activity, false, adSid, null);

                }

                @Override
                public void onAdClicked(String adPlatform, String sid, String aid, String adType) {
                    super.onAdClicked(adPlatform, sid, aid, adType);
                    if (callback != null) {
                        callback.onAdClicked(adPlatform, sid, aid, adType);
                    }
                }

                @Override
                public void setGenerateCustomData(String sid, String aid, String customData) {
                    super.setGenerateCustomData(sid, aid, customData);
                    if (callback != null) {
                        callback.setGenerateCustomData(sid, aid, customData);
                    }
                }
            };
            ImpFunAdSdkModuleMaxAd.getInstance().addListener(rewardShowCallBack);
            LogUtils.d(TAG, "show showAdBySid isShow: " + isShow + " adSid " + adSid);
            FunAdSdk.getAdFactory().showAd(activity, null, adSid, rewardShowCallBack);
        } else {
            preCacheAd(activity, true, adSid, callback);
        }

    }


    /**
     * height is the container height in pixels, pinned to the bottom. Any existing one is removed
     * first, found by R.id.coin_native_view, so the native_view root must carry that id.
     */
    public void showNative(int height, Activity activity) {
        // Runs on the UI thread and returns quietly if the SDK is not ready; any native view
        // already present is removed first, so repeated calls do not stack views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!FunAdSdk.isSdkInitializeComplete()) return;
                delNative(activity);
                // The cast requires the root of native_view to be a DialogNativeAdContainerView.
                DialogNativeAdContainerView adContainerView = (DialogNativeAdContainerView)
                        LayoutInflater.from(activity).inflate(R.layout.native_view, null);

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.gravity = Gravity.BOTTOM;
                adContainerView.setLayoutParams(params);
                // The container is added last to the activity's content frame, so it draws above
                // the existing content at the bottom with the given pixel height.
                FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                frameLayout.addView(adContainerView);
                adContainerView.loadAd(activity, height);
            }
        });

    }

    public void destroyNative(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delNative(activity);
            }
        });

    }

    private void delNative(Activity activity) {
        DialogNativeAdContainerView adContainerView = activity.getWindow().getDecorView()
                .findViewById(R.id.coin_native_view);
        FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Nothing happens when no view with coin_native_view is attached.
        if (null != adContainerView) {
            frameLayout.removeView(adContainerView);
        }
    }

    /**
     * Same as showNative: height is the bottom-pinned height, and the old banner is found by
     * R.id.coin_banner_view.
     */
    public void showBanner(Activity activity, int height) {
        // Same order as showNative: check the SDK, remove the old banner, then inflate, pin to the
        // bottom and load.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!FunAdSdk.isSdkInitializeComplete()) return;
                delBanner(activity);
                // The cast requires the root of banner_view to be a BannerAdContainerView.
                BannerAdContainerView adContainerView = (BannerAdContainerView)
                        LayoutInflater.from(activity).inflate(R.layout.banner_view, null);

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.gravity = Gravity.BOTTOM;
                adContainerView.setLayoutParams(params);
                FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                frameLayout.addView(adContainerView);
                adContainerView.loadAd(activity, height);
            }
        });

    }

    public void destroyBanner(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delBanner(activity);
            }
        });

    }

    private void delBanner(Activity activity) {
        BannerAdContainerView adContainerView = activity.getWindow().getDecorView()
                .findViewById(R.id.coin_banner_view);
        FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (null != adContainerView) {
            frameLayout.removeView(adContainerView);
        }
    }

    /**
     * Passes the set of pairs straight to the bid tracker.
     */
    public void removeControlAid(Set<Pair<String, String>> controlAidSet) {
        ImpFunAdSdkModuleMaxAd.getInstance().removeControlAid(controlAidSet);
    }
}
