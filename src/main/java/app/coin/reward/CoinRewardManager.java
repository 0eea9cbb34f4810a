/*
 * Static hub that ties one host activity to the user, withdrawal, reward and ad layers, keeping
 * all session state in static fields. init stores the activity and lifecycle owner, then
 * loadUserData either fetches the user or migrates a cached old user; successful paths lead to
 * initSdk, while non-ibu and failed fetches fire the login callback. initSdk loads the first
 * withdraw commodity, sets cash balance, tip text and rate, and flushes a reward that
 * applyPendingReward deferred while resumed was false. showRewardAd gates on canShowAd, records
 * show and close times in the shared RewardBean, posts it to getAward and reports through
 * notifyRewardGranted, addReward and notifyRewardResult. init must run before any method that
 * dereferences activity.
 */
package app.coin.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.aurotech.devin.DeviceInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.milavia.ad.sdk.FunAdSdk;
import com.google.gson.Gson;
import com.hjq.bean.RewardBean;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.LoginMoveBean;
import com.hjq.http.bean.UserCloseBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.RecommendDialog;
import com.hjq.ui.dialog.RewardDialog;
import com.hjq.ui.dialog.RewardDialogCallBack;
import com.hjq.ui.dialog.TransFailDialog;
import com.hjq.ui.listener.OnDownListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SharedPreferencesUtil;
import com.hjq.util.TransferUtil;
import com.ixdazo.app.ads.adsmodule.ads.AdShowUtils;
import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;
import com.ixdazo.app.ads.adsmodule.listener.AbstractSDKListener;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.bean.OldUserBean;
import com.twelve.olympians.poseidon.Poseidon;
import com.twelve.olympians.poseidon.action.Actor;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, so all callers share one session's values.
 */
public class CoinRewardManager {

    /**
     * Starts at Long.MAX_VALUE until withdrawSuccess sets it to the first commodity's cash;
     * refreshCashBalance subtracts the total cash from it.
     */
    public static double cashBalance = Long.MAX_VALUE;
    /**
     * Empty means no tip. It is set to the newbie commodity's cash and cleared by
     * notifyTransferResult, and refreshCashBalance shows it only when non-empty.
     */
    public static String tipText = "";
    public static Activity activity;
    public static String channelName = "";
    public static RewardDialog rewardDialog;
    /**
     * False until the first withdrawSuccess; while false, applyPendingReward only marks
     * rewardPending instead of refreshing.
     */
    public static boolean resumed;
    /**
     * Cleared only when the user fetch fails with something other than a ResultException, and the
     * message is not "Not IBU"; loadUserIfNeeded retries loadUserData only in that state.
     */
    public static boolean userInitDone = true;
    /**
     * Set by applyPendingReward before resumed is true, then consumed and reset inside
     * withdrawSuccess.
     */
    public static boolean rewardPending;
    /**
     * Sum of the currency rewards added by addReward during one reward dialog; reset when the
     * dialog opens and again after notifyRewardResult reports it.
     */
    public static double pendingReward;
    public static LifecycleOwner lifecycleOwner;
    /**
     * Millisecond timestamp of the current reward ad's show; with adEndTime it yields the vDur
     * written to the RewardBean.
     */
    public static long adStartTime;
    public static long adEndTime;
    /**
     * Copied from MainFun in withdrawSuccess; getRate ignores it and returns "1" when isAr is
     * true.
     */
    public static int rate = 1;
    /**
     * Shared between the show and close callbacks of one reward ad; onAdShow replaces it with a
     * fresh instance on each isNoAds show.
     */
    public static RewardBean rewardBean = new RewardBean();
    /**
     * loadUserData calls this with true once user data arrives, which runs the first-init branch
     * of initSdk.
     */
    public static void startSdk(boolean loginSuccess) {
        initSdk(loginSuccess);
    }

    public static LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public static boolean isRewardPending() {
        return rewardPending;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static long getAdStartTime() {
        return adStartTime;
    }

    public static RewardBean getRewardBean() {
        return rewardBean;
    }

    public static RewardDialog getRewardDialog() {
        return rewardDialog;
    }

    /**
     * Used after a failed user fetch so the game still receives the login callback.
     */
    public static void loginGame() {
        notifyLoginCallback();
    }

    public static long getAdEndTime() {
        return adEndTime;
    }

    public static String getChannelName() {
        return channelName;
    }

    /**
     * Reached after the old user's LoginMove succeeds, directly or through the retry dialog.
     */
    public static void onTransferSuccess() {
        handleTransferSuccess();
    }

    /**
     * Returns the value it stores; showRewardAd's callbacks and the delayed reset use it to reopen
     * the ad gate.
     */
    public static boolean setCanShowAd(boolean canShow) {
        canShowAd = canShow;
        return canShow;
    }

    /**
     * initSdk calls this instead of the login callback on re-init, reporting the current monetary
     * unit as an ibu change and removing the banner.
     */
    public static void notifyIbuChanged() {
        CoinManager.getInstance().getOnGameListener().changeIbuCallback(TransferUtil.getMonetaryUnit());
        destroyBannerAd();
    }
    /**
     * Plays audio 2 once the user's coins reach the first commodity's diamonds; for example, 1200
     * coins against 1000 diamonds gives 1.2. Does nothing when there is no commodity.
     */
    public static void playWithdrawAudio() {
        Commoditys info = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (info == null) {
            return;
        }
        double coinValue = getUserCoin() / info.getDiamonds();
        if (coinValue >= 1) {
            CoinManager.getInstance().playAudio(2);
        }
    }



    /**
     * Reopens the ad gate and hides the game's progress; showRewardAd uses it when the pv limit
     * blocks a reward ad.
     */
    public static void restoreAdState() {
        canShowAd = true;
        CoinManager.getInstance().getOnGameListener().hideProgress();
    }



    /**
     * Requires init to have set activity.
     */
    public static void finishActivity() {
        activity.finish();
    }
    /**
     * Game-mode balance update: sends the remaining cash and full cash, both prefixed with the
     * currency code, plus a progress in 0..1 to the init listener, then fetches the channel icon.
     */
    public static void refreshBalance() {
        Commoditys info = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (info == null) {
            return;
        }
        double progress = getUserCoin() / info.getDiamonds();
        LogUtils.d("TAG_COIN", "invoke: " + getUserCoin() + " - " + progress);
        double remainingCash;
        // Below the threshold, remainingCash is the cash still missing: 750 coins against 1000 diamonds
        // gives progress 0.75, and with cash 10 that is 2.5. At or above it, the full cash is
        // shown and progress is clamped to 1.
        if (progress >= 1) {
            remainingCash = info.getCash();
            progress = 1;
        } else {
            // An English US locale keeps "." as the decimal separator, so parseDouble can read the
            // formatted text back; for example, 0.123456 comes back as 0.1235.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "us"));
            // 保留4位小数
            df.applyPattern("#.####");
            progress = Double.parseDouble(df.format(progress));
            // Uses the rounded progress, so remainingCash matches what the progress bar shows.
            remainingCash = info.getCash() * (1 - progress);
        }
        LogUtils.e("TAG_COIN", "updateBalance" , "金币变动回调", remainingCash + ","+info.getCash() +"," + progress);
        CoinManager.getInstance().getOnInitListener().updateBalance(info.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(remainingCash, false),
                info.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(info.getCash(), false), progress);
        LogUtils.e("TAG_COIN", "ChangeLogo" , "channel类型对比", channelName + "-" +info.getChannelName());

        // channelName is overwritten before the download, so getChannelName inside the callback
        // already returns the new channel.
        channelName = info.getChannelName();
        // On completion the url, path and channel color prefixed with "#" go to changeLogo.
        WithdrawModel.INSTANCE.downChannelIcon(channelName, new OnDownListener() {
            @Override
            public void complete(String path, String url) {
                LogUtils.e("TAG_COIN", "ChangeLogo" , "图片回调", url, path, WithdrawModel.INSTANCE.getChannelColor(getChannelName()));
                CoinManager.getInstance().getOnInitListener().changeLogo(url, path, "#" + WithdrawModel.INSTANCE.getChannelColor(getChannelName()));
            }
        });
    }
    /**
     * Logs a parameterless showBanner event before asking AdShowUtils for the banner on the stored
     * activity.
     */
    public static void showBannerAd() {
        LogUtils.d("TAG_easy", "showBanner", "展示banner广告");
        AnalyticsLogger.logEvent("showBanner", (HashMap) null);
        AdShowUtils.getInstance().showBanner(activity, 50);
    }
    /**
     * Non-game balance update. rewardBalance is cashBalance minus total cash, so 10 and 2.5 give
     * 7.5. Only positive values pass through getMoneyByFormat; others are sent as raw
     * String.valueOf text such as "-1.0".
     */
    public static void refreshCashBalance() {
        double rewardBalance = cashBalance - MainFun.getInstance().getTotalCash();
        String balanceText = String.valueOf(cashBalance);
        String rewardBalanceText = String.valueOf(rewardBalance);

        if (cashBalance > 0) {
            balanceText = MainFun.getInstance().getMoneyByFormat(cashBalance, true);
        }

        if (rewardBalance > 0) {
            rewardBalanceText = MainFun.getInstance().getMoneyByFormat(rewardBalance, true);
        }
        LogUtils.e("TAG_easy", "updateBalance" , "金币变动回调", balanceText + ","+rewardBalanceText);
        CoinManager.getInstance().getOnGameListener().updateBalance(balanceText, rewardBalanceText);


        if (!tipText.equals("")) {
            CoinManager.getInstance().getOnGameListener().showTXTip(tipText);
        }
    }
    /**
     * Initializes Poseidon first, then branches on the old-user cache stored in the "CoinSDK"
     * preferences.
     */
    public static void loadUserData() {
        initPoseidon();
        String userCache = SPUtils.getInstance("CoinSDK").getString("user_cache","");
        // With no cache, the user is fetched fresh and success goes straight into first-time SDK
        // init.
        if (userCache.equals("")) {
            MainFun.getInstance().getUserData(lifecycleOwner, activity, "", activity.getIntent(), new OnHttpListener<HttpData<UserDetailBean>>() {
                @Override
                public void onSucceed(HttpData<UserDetailBean> result) {
                    startSdk(true);
                }

                @Override
                public void onFail(Exception e) {
                    LogUtils.d("TAG_easy", "onFail: " + e.getMessage());
                    // For example, a network exception clears userInitDone so loadUserIfNeeded can
                    // retry, while a ResultException or "Not IBU" leaves it true; every failure
                    // still fires loginGame.
                    if (e.getMessage() != null && e.getMessage().equals("Not IBU")) { //非ibu流量
                        LogUtils.d("TAG_easy", "onFail: 非ibu");
                    } else if (!(e instanceof ResultException)) {
                        setUserInitDone(false);
                    }
                    loginGame();
                }
            });
        } else {
            // ibu_type 2 maps to "510" and 3 to "424"; any other value leaves the code empty,
            // which takes the non-ibu branch, fires only the login callback and keeps the cache.
            int ibuType = (Integer) SharedPreferencesUtil.getParam(activity, "ibu_type", 0);
            String ibuCode = "";
            switch (ibuType) {
                case 2:
                    ibuCode = "510";
                    break;
                case 3:
                    ibuCode = "424";
                    break;
                default:
                    break;
            }
            if (ibuCode.equals("")) {
                LogUtils.d("TAG_easy", "非ibu");
                notifyLoginCallback();
            } else {
                // ibuCode is reassigned in the switch, so it is not effectively final and cannot
                // be captured by the listener below; this copy can.
                String finalIbuCode = ibuCode;
                // Gson parses the cache into OldUserBean, whose uid and cc feed LoginMove and
                // whose token also goes to the retry dialog.
                OldUserBean oldUser = new Gson().fromJson(userCache, OldUserBean.class);
                MainFun.getInstance().LoginMove(lifecycleOwner, ibuCode, oldUser.getUid(), oldUser.getCc(), new OnHttpListener<HttpData<LoginMoveBean>>() {
                    @Override
                    public void onSucceed(HttpData<LoginMoveBean> result) {
                        onTransferSuccess();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the dialog's OnAskEvent continues to onTransferSuccess, so until it
                        // fires, this path leaves the SDK uninitialized.
                        TransFailDialog transFailDialog = new TransFailDialog(getActivity(), getLifecycleOwner(), finalIbuCode,oldUser.getUid(), oldUser.getCc(), oldUser.getToken());
                        transFailDialog.show();
                        transFailDialog.setOnAskListener(new TransFailDialog.OnAskListener() {
                            @Override
                            public void OnAskEvent(LoginMoveBean bean) {
                                onTransferSuccess();
                            }
                        });
                    }
                });
            }
        }
    }
    /**
     * Logs a parameterless destroyBanner event, then asks AdShowUtils to remove the banner from
     * the stored activity.
     */
    public static void destroyBannerAd() {
        LogUtils.d("TAG_easy", "destroyBanner", "关闭banner广告");
        AnalyticsLogger.logEvent("destroyBanner", (HashMap) null);
        AdShowUtils.getInstance().destroyBanner(activity);
    }
    /**
     * Passes the caller's height straight to AdShowUtils with the stored activity.
     */
    public static void showNativeAd(int height) {
        LogUtils.d("TAG_easy", "showNative", "展示卡片广告", height);
        AdShowUtils.getInstance().showNative(height, activity);
    }
    /**
     * Marks user init done and sets up orders; true runs login, ad SDK init and uid setup, while
     * false only reports an ibu change. Both then load withdraw items.
     */
    public static void initSdk(boolean isFirstInit) {
        userInitDone = true;

        initOrderManager();
        if (isFirstInit) {
            notifyLoginCallback();
            // Integer.parseInt throws NumberFormatException when the uid is not a decimal int.
            FunAdSdk.setAppUuid(Integer.parseInt(MainFun.getInstance().getUid()));
            // Once the ad SDK reports successful init, ads are pre-cached on whatever activity is
            // on top at that moment.
            CoinManager.getInstance().initControlAds(new AbstractSDKListener() {
                @Override
                public void OnMaxInitSuccess() {
                    super.OnMaxInitSuccess();
                    AdShowUtils.getInstance().preCacheAd(ActivityUtils.getTopActivity());
                }
            }, lifecycleOwner);
        }
        else {
            notifyIbuChanged();
        }

        WithdrawModel.INSTANCE.getBaseWithdrawItem(lifecycleOwner, false, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                // Without a first commodity, nothing below runs: cash, tip, rate and resumed stay
                // unchanged, and a pending reward stays pending.
                Commoditys info = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
                if (info == null) {
                    return;
                }
                setCashBalance(info.getCash());
                if (info.isNewbie()) {
                    setTipText(String.valueOf(info.getCash()));
                }
                setRate(MainFun.getInstance().getRate());

                // Runs after cash and rate are set, so the deferred refresh uses the new values.
                if (isRewardPending()) {//有待领金币
                    if (CoinManager.getInstance().getIsGame()) {
                        refreshBalance();
                    } else {
                        refreshCashBalance();
                    }

                    refreshMoneyText();
                    setRewardPending(false);
                }
                // Set after the flush, so later applyPendingReward calls refresh directly instead
                // of deferring.
                setResumed(true);
            }

            @Override
            public void withdrawFail() {

            }
        });
    }
    /**
     * Clears the cached user first, so the next loadUserData fetches instead of migrating again.
     * It then runs a full first init and fires UserClose, whose outcome is ignored.
     */
    public static void handleTransferSuccess() {
        LogUtils.d("TAG_easy", "transSuccess: ");
        //清除旧的用户信息
        SPUtils.getInstance("CoinSDK").put("user_cache", "");
        initSdk(true);
        MainFun.getInstance().UserClose(lifecycleOwner, new OnHttpListener<HttpData<UserCloseBean>>() {
            @Override
            public void onSucceed(HttpData<UserCloseBean> result) {
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Skips null input. ad_platform and ad_source both carry the network type, currency is fixed
     * to "USD" and value is the ad's revenue.
     */
    public static void reportAdImpression(AdInfos adInfo) {
        if (adInfo != null) {
            Bundle params = new Bundle();
            params.putString("ad_platform", adInfo.getNetworkType());
            params.putString("ad_source", adInfo.getNetworkType());
            params.putString("ad_format", adInfo.getAdType());
            params.putString("ad_unit_name", adInfo.getAid());
            params.putString("currency", "USD");
            params.putDouble("value", adInfo.getRevenue());
            AnalyticsLogger.logEvent("ad_impression", params);
        }
    }
    /**
     * Opens TestActivity from the stored activity.
     */
    public static void launchWithdrawPage() {
        LogUtils.d("TAG_easy", "launchCash", "启动提现页");
        activity.startActivity(new Intent(activity, TestActivity.class));
    }
    /**
     * Runs at most once. When activity is still null it does nothing and leaves Poseidon
     * uninitialized, so a later call can retry; the actor forwards sent events to AnalyticsLogger
     * and ignores bare event names.
     */
    public static void initPoseidon() {
        if (Poseidon.isInit()) return;
        if (activity != null) {
            Poseidon.init(activity.getApplication(), new Poseidon.Config.Builder()
                    .setDebug(CoinManager.getInstance().getPrintLog())
                    .setSignKey("YOUR_POSEIDON_SIGN_KEY")
                    .setUid(SPStaticUtils.getString("user_pseudo_id"))
                    .setActor(new Actor() {
                        @Override
                        public void send(String event, Bundle params) {
                            AnalyticsLogger.logEvent(event, params);
                        }

                        @Override
                        public void actor(String eventName) {
                        }
                    })
                    .build());
        }
    }
    /**
     * Positive rewards are formatted; zero and negatives go out as raw text. The callers here use
     * -1 and -2 as non-reward values, so the listener receives "-1.0" or "-2.0".
     */
    public static void notifyRewardGranted(double reward,double ecpm) {
        LogUtils.e("TAG_easy", "onReward", "激励回调", reward,ecpm);
        String rewardText = String.valueOf(reward);
        if (reward > 0) {
            rewardText = MainFun.getInstance().getMoneyByFormat(reward, true);
        }
        LogUtils.e("TAG_easy", "onReward", "激励回调 after", reward,ecpm);
        CoinManager.getInstance().getOnGameListener().onReward(rewardText,ecpm);
    }

    /**
     * Entry point: stores the lifecycle owner and activity that nearly every other method needs,
     * initializes DeviceInfo with the TK from MainFun, then loads the user.
     */
    public static void init(LifecycleOwner lifecycleOwner, Activity activity) {
        LogUtils.d("TAG_easy", "run: init");
        CoinRewardManager.lifecycleOwner = lifecycleOwner;
        CoinRewardManager.activity = activity;
        DeviceInfo.getInstance(activity.getApplicationContext(), MainFun.getInstance().getTK(activity)).init();
        loadUserData();
    }

    /**
     * Retries the user load only after a failure that cleared userInitDone.
     */
    public static void loadUserIfNeeded() {
        if (!userInitDone) {
            loadUserData();
        }
    }

    public static void onAdImpression(AdInfos adInfo) {
        reportAdImpression(adInfo);
    }

    public static void destroyNativeAd() {
        LogUtils.d("TAG_easy", "destroyNative", "关闭卡片广告");
        AdShowUtils.getInstance().destroyNative(activity);
    }

    /**
     * Returns the ad SDK's current state. When it is not initialized, this starts init with the
     * same pre-cache callback as initSdk and returns false, so callers must ask again later.
     */
    public static boolean isAdSdkReady() {
        boolean max = FunAdSdk.isSdkInitializeComplete();
        LogUtils.d("TAG_easy", "isRewardAdReady", "max是否初始化", max);

        if (!max) {
            CoinManager.getInstance().initControlAds(new AbstractSDKListener() {
                @Override
                public void OnMaxInitSuccess() {
                    super.OnMaxInitSuccess();
                    AdShowUtils.getInstance().preCacheAd(ActivityUtils.getTopActivity());
                }
            }, lifecycleOwner);
        }
        return max;
    }

    /**
     * Positive coin totals round-trip through getMoneyByFormat and parseDouble, so the value
     * matches the displayed text; zero or negative totals return unchanged.
     */
    public static double getUserCoin() {
        double totalCoin = MainFun.getInstance().getTotalCoin();
        LogUtils.d("TAG_easy", "getUserCoin", "获取用户金币数", totalCoin);
        if (totalCoin > 0) {
            totalCoin = Double.parseDouble(MainFun.getInstance().getMoneyByFormat(totalCoin, true));
        }
        return totalCoin;
    }
    /**
     * isNoAds true is the reward-dialog path that records timing and calls getAward; false only
     * reports status codes through notifyRewardGranted.
     */
    public static void showRewardAd(boolean isNoAds) {
        if (MainFun.getInstance().isPvLimit()) {
            MProgressDialog.dismissProgress();
            restoreAdState();
            return;
        }
        // The gate closes before the show; onAdShow and onAdError reopen it. A call made while it
        // is closed only schedules a reopen after 2000 ms.
        if (canShowAd) {
            canShowAd = false;
            AdShowUtils.stopPlayAds(true);

            AdShowUtils.getInstance().showAd(activity, new RewardShowCallback() {
                @Override
                public void onAdClose(String adUnitId) {
                    super.onAdClose(adUnitId);
                    // Without isNoAds, closing only reports -2 and no award is requested.
                    if (!isNoAds) {
                        notifyRewardGranted(-2,0);
                    } else {
                        // For example, a show at 1000 and a close at 31000 store vfTs "31000" and
                        // vDur "30000".
                        setAdEndTime(System.currentTimeMillis());
                        getRewardBean().setVfTs(String.valueOf(getAdEndTime()));
                        getRewardBean().setvDur(String.valueOf(getAdEndTime()-getAdStartTime()));
                        MainFun.getInstance().getAward(getLifecycleOwner(), getRewardBean().getJson(), new OnHttpListener<HttpData<AwardBean>>() {
                            @Override
                            public void onSucceed(HttpData<AwardBean> result) {
                                try {
                                    // ecpm stays 0 when the bean's text is empty or unparsable.
                                    String ecpmText = getRewardBean().getEcpm();
                                    double ecpm = 0;
                                    if (!StringUtils.isEmpty(ecpmText)) {
                                        try {
                                            ecpm = Double.parseDouble(ecpmText);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    notifyRewardGranted(result.getData().getDiamondReward(), ecpm);
                                    // In game mode the balance is refreshed and the currency
                                    // reward is added to the open dialog's total.
                                    if (CoinManager.getInstance().getIsGame()) {
                                        refreshBalance();
                                        addReward(result.getData().getCurrencyReward(), ecpm);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Reports the exception class and message under Ads_info, sends -1
                                // with ecpm -2, and tells a showing game dialog that the ad
                                // failed.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("error_code",e.getClass().getName());
                                map.put("error_msg",e.getMessage());
                                CoinManager.getInstance().ReportSend("Ads_info",map);
                                notifyRewardGranted(-1,-2);
                                if (CoinManager.getInstance().getIsGame() && getRewardDialog() != null && getRewardDialog().isShowing()) {
                                    getRewardDialog().adsPlayFail();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAdError(String adUnitId) {
                    super.onAdError(adUnitId);
                    // Reopens the gate. The ecpm value -1 marks an error, and the reward is -2 or
                    // -1 depending on isNoAds.
                    setCanShowAd(true);
                    if (!isNoAds) {
                        notifyRewardGranted(-2,-1);
                    }else{
                        notifyRewardGranted(-1,-1);
                    }

                    if (CoinManager.getInstance().getIsGame() && getRewardDialog() != null && getRewardDialog().isShowing()) {
                        getRewardDialog().adsPlayFail();
                    }
                }

                @Override
                public void onAdShow(String rewardId, String adPlatform, String adUnitId, String tid, String vsTs) {
                    super.onAdShow(rewardId, adPlatform, adUnitId, tid, vsTs);
                    // A showing game-mode dialog is told playback started before the gate reopens.
                    if (CoinManager.getInstance().getIsGame() && getRewardDialog() != null && getRewardDialog().isShowing()) {
                        getRewardDialog().adsPlaySuccess();
                    }
                    setCanShowAd(true);
                    // Only isNoAds shows reset and fill the RewardBean that the close callback
                    // sends to getAward.
                    if (isNoAds) {

                        //数据初始化
                        setRewardBean(new RewardBean());
                        // The watch starts at the show's timestamp, or now when it has none.
                        if (!StringUtils.isEmpty(vsTs)) {
                            setAdStartTime(Long.parseLong(vsTs));
                        } else {
                            setAdStartTime(System.currentTimeMillis());
                        }
                        getRewardBean().setVsTs(String.valueOf(getAdStartTime()));
                        getRewardBean().setTid(tid);
                        getRewardBean().setAdSource(adPlatform);
                        // With stored ad info, it logs an impression, sets ad type VIDEO when the
                        // type contains "reward" in any case and INSERT otherwise, and uses
                        // revenue as ecpm. Without it, logs awardInfo with ts, tid, aid and map
                        // size.
                        AdInfos adInfo = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adUnitId);
                        if (adInfo != null) {
                            onAdImpression(adInfo);//ad_impression
                            if (adInfo.getAdType().toLowerCase().contains("reward")){
                                getRewardBean().setAdType("VIDEO");
                            }else{
                                getRewardBean().setAdType("INSERT");
                            }
                            getRewardBean().setEcpm(String.valueOf(adInfo.getRevenue()));
                        }else{
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("ts", vsTs);
                            map.put("tid", tid);
                            map.put("aid", adUnitId);
                            map.put("mapSize", ImpFunAdSdkModuleMaxAd.getInstance().getInfoMapSize());
                            AnalyticsLogger.logEvent("awardInfo", map);
                        }
                        getRewardBean().setAdUnitId(adUnitId);
                        // Removed after use so a later show cannot reuse this unit's info.
                        ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(adUnitId);
                    }
                }
            });
        } else {
            // new Handler() binds to the calling thread's Looper, so this branch needs a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCanShowAd(true);
                }
            }, 2000);
        }
    }


    /**
     * Ad gate shared by showRewardAd and its callbacks; true allows the next reward ad.
     */
    public static boolean canShowAd = true;
    /**
     * Runs on the UI thread: index 0 shows a RecommendDialog, 1 opens RewardActivity, and any
     * other index does nothing.
     */
    public static void showRewardPage(int fragmentIndex) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (fragmentIndex) {
                    case 0:
                        RecommendDialog dialog = new RecommendDialog(getActivity());

                        dialog.show();
                        break;
                    case 1:
                        getActivity().startActivity(new Intent(getActivity(), RewardActivity.class));
                        break;

                }
            }
        });
    }




    /**
     * Resets pendingReward before building the dialog. Its callbacks drive showRewardAd(true),
     * stopPlayingAds and, on dismiss, notifyRewardResult, and the configured dialog show count is
     * passed in.
     */
    public static void showRewardDialog(int fragmentIndex) {
        pendingReward = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRewardDialog(new RewardDialog(CoinRewardManager.getActivity(), getLifecycleOwner(), ConfigManager.getInstance().getConfig().getAdSetting().getDialogShowNum(), new RewardDialogCallBack() {
                    @Override
                    public void onClickReward() {
                        showRewardAd(true);
                    }

                    @Override
                    public void onAdsCancel() {
                        stopPlayingAds();
                    }

                    @Override
                    public void onDialogDismiss(boolean isNoMoreDialogDisplay) {
                        notifyRewardResult();
                    }
                }));

                getRewardDialog().show();
                // The native ad view is added only after show, once the dialog's container exists.
                ViewGroup adContainer = getRewardDialog().getAdContainer();
                DialogNativeAdContainerView container = new DialogNativeAdContainerView(getActivity());
                adContainer.addView(container);
                container.loadAd(getActivity());
                container.setBackgroundStyle();
            }
        });
    }

    /**
     * Registers the order manager on the stored activity's lifecycle, then loads cached orders
     * with a callback that returns null.
     */
    public static void initOrderManager() {
        OrderManager.INSTANCE.initActivityLifecycle(getActivity());
        OrderManager.INSTANCE.getCacheOrderList(getLifecycleOwner(), true, list -> null, null);
    }
    /**
     * Non-positive cash returns "0", not a formatted value.
     */
    public static String getUserCashText() {
        double cash = MainFun.getInstance().getTotalCash();
        LogUtils.d("getUserMoney", "获取用户本地币数", cash);
        if (cash > 0) {
            return MainFun.getInstance().getMoneyByFormat(cash, true);
        }
        return "0";
    }
    public static void stopPlayingAds() {
        AdShowUtils.stopPlayAds(false);
    }
    /**
     * Does nothing outside game mode.
     */
    public static void refreshMoneyText() {
        LogUtils.d("TAG_easy", "FreshMoneyTxt: " + CoinManager.getInstance().getIsGame());
        if (CoinManager.getInstance().getIsGame()) {
            CoinManager.getInstance().getOnInitListener().freshMoneyTxt();
        }
    }

    /**
     * Adds to the dialog's running total and shows this reward. Each call also appends a new
     * native ad view to the container, so repeated rewards stack ad views.
     */
    public static void addReward(double num, double ecpm) {
        LogUtils.d("addReward: ", "奖励增加", num, ecpm);
        if (getRewardDialog() == null) return; // a reward played before any reward dialog
        pendingReward += num;
        getRewardDialog().setReward(num);
        //再加一个广告
        ViewGroup adContainer = getRewardDialog().getAdContainer();
        DialogNativeAdContainerView container = new DialogNativeAdContainerView(getActivity());
        adContainer.addView(container);
        container.loadAd(getActivity());
        container.setBackgroundStyle();
    }

    /**
     * Clearing tipText stops refreshCashBalance from showing the tip again; the result reaches the
     * listener as "true" or "false".
     */
    public static void notifyTransferResult(boolean result) {
        tipText = "";

        CoinManager.getInstance().getOnGameListener().haveCompletedTX(String.valueOf(result));
    }

    /**
     * Reports the current monetary unit; both first init and the non-ibu and failure paths of
     * loadUserData use it.
     */
    public static void notifyLoginCallback() {
        LogUtils.d("TAG_easy", "initIbu: ");
        CoinManager.getInstance().getOnGameListener().loginCallback(TransferUtil.getMonetaryUnit());
    }

    /**
     * Each setter below stores the value and returns it unchanged.
     */
    public static long setAdStartTime(long adStartTime) {
        CoinRewardManager.adStartTime = adStartTime;
        return adStartTime;
    }

    public static RewardBean setRewardBean(RewardBean rewardBean) {
        CoinRewardManager.rewardBean = rewardBean;

        return rewardBean;
    }

    public static double setCashBalance(double cashBalance) {
        CoinRewardManager.cashBalance = cashBalance;

        return cashBalance;
    }

    public static boolean setResumed(boolean resumed) {
        CoinRewardManager.resumed = resumed;

        return resumed;
    }

    public static long setAdEndTime(long adEndTime) {
        CoinRewardManager.adEndTime = adEndTime;

        return adEndTime;
    }

    /**
     * Re-runs initSdk without the first-init steps, so login and ad init are not repeated and
     * notifyIbuChanged fires instead.
     */
    public static void changeIbu() {
        LogUtils.d("TAG_easy", "ChangIbu: ");
        initSdk(false);
    }
    /**
     * Refreshes at once when resumed; otherwise it marks the reward pending for withdrawSuccess to
     * flush.
     */
    public static void applyPendingReward() {
        if (resumed) {
            if (CoinManager.getInstance().getIsGame()) {
                refreshBalance();
            } else {
                refreshCashBalance();
            }
            refreshMoneyText();
        } else {
            setRewardPending(true);
        }
    }
    /**
     * For example, rewards of 0.5 and 0.25 give 0.75 formatted, while none gives "0.0". It reports
     * this with the cash text, resets the sum, then checks withdraw audio.
     */
    public static void notifyRewardResult() {
        LogUtils.e("onReward", "激励回调", pendingReward);
        String rewardText = String.valueOf(pendingReward);
        if (pendingReward > 0) {
            rewardText = MainFun.getInstance().getMoneyByFormat(pendingReward, true);
        }
        MProgressDialog.dismissProgress();
        CoinManager.getInstance().getOnInitListener().onReward( rewardText,getUserCashText());
        pendingReward = 0;
        playWithdrawAudio();
    }
    public static RewardDialog setRewardDialog(RewardDialog rewardDialog) {
        CoinRewardManager.rewardDialog = rewardDialog;

        return rewardDialog;
    }
    public static boolean setUserInitDone(boolean userInitDone) {
            CoinRewardManager.userInitDone = userInitDone;

            return userInitDone;
    }
    public static String setTipText(String tipText) {
        CoinRewardManager.tipText = tipText;

        return tipText;
    }
    /**
     * isAr takes precedence over the stored rate.
     */
    public static String getRate() {
        LogUtils.e("TAG_easy", "getRate", rate);
        if (MainFun.getInstance().isAr()) {
            return "1";
        }
        return String.valueOf(rate);
    }

    public static int setRate(int rate) {
        CoinRewardManager.rate = rate;

        return rate;
    }

    /**
     * true defers a balance refresh until withdrawSuccess; false marks it done.
     */
    public static boolean setRewardPending(boolean rewardPending) {
        CoinRewardManager.rewardPending = rewardPending;

        return rewardPending;
    }
}
