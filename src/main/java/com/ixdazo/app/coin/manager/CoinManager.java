/*
 * Gathers host settings through chained setters; initData then copies them into EasyConfig and
 * registers activity callbacks so CoinRewardManager starts when the configured main activity is
 * first created. Almost every other method forwards to CoinRewardManager or reads user state from
 * MainFun. Settings that initData copies must be set before it runs, while mainActivity is read
 * inside the callbacks and only has to be set before the main activity is created. initControlAds
 * needs initData first, because it hands the stored application to FunAdSdk.init.
 */
package com.ixdazo.app.coin.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.OrderManager;
import com.hjq.util.AudioUtils;
import com.ixdazo.app.ads.adsmodule.listener.AbstractSDKListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.unity3d.player.Constants;

import java.util.HashMap;
import java.util.Locale;

import app.coin.reward.AnalyticsLogger;
import app.coin.reward.CoinRewardManager;

/**
 * Facade the host (App, UnityRequest) calls. Configuration goes to EasyConfig in initData; the
 * work is done by CoinRewardManager, which starts when the main activity is created.
 */
public class CoinManager {
    /** Country code of the Indonesian channel (the same code LoginMove uses for ibu_type 2). */
    public static final String ID_CHANNEL_CODE = "510";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CoinManager instance;

    private OnGameListener onGameListener;
    private OnInitListener onInitListener;
    private boolean printLog;
    private boolean idUpdate;
    private String requestUrl;
    private String encodeImgName;
    private boolean isGame;
    private boolean gameDialog;
    private Class<? extends Activity> mainActivity;
    private Application application;
    private boolean audioOn = true;

    /**
     * The unlocked first check keeps later calls lock-free; the second check inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    public CoinManager setOnGameListener(OnGameListener listener) {
        onGameListener = listener;
        return this;
    }

    public CoinManager setOnInitListener(OnInitListener listener) {
        onInitListener = listener;
        return this;
    }

    public CoinManager setPrintLog(boolean printLog) {
        this.printLog = printLog;
        return this;
    }

    public CoinManager setIdUpdate(boolean idUpdate) {
        this.idUpdate = idUpdate;
        return this;
    }

    public CoinManager setRequestUrl(String url) {
        requestUrl = url;
        return this;
    }

    public CoinManager setEncodeImgName(String name) {
        encodeImgName = name;
        return this;
    }

    public CoinManager setIsGame(boolean isGame) {
        this.isGame = isGame;
        return this;
    }

    public CoinManager setGameDialog(boolean gameDialog) {
        this.gameDialog = gameDialog;
        return this;
    }

    public CoinManager setMainActivity(Class<? extends Activity> activityClass) {
        mainActivity = activityClass;
        return this;
    }

    /**
     * Hands the settings to EasyConfig and waits for the main activity: its creation starts
     * CoinRewardManager once (login, withdraw items, ads); each resume retries a failed login.
     */
    public CoinManager initData(Application app) {
        // Stored for initControlAds, which starts the ad SDK with it; without initData this stays
        // null.
        application = app;
        Utils.init(app);
        // printLog is read only here, so calling setPrintLog after initData does not change
        // logging.
        LogUtils.getConfig().setLogSwitch(printLog);
        EasyConfig config = EasyConfig.getInstance();
        config.setApplication(app);
        // requestUrl, isGame and idUpdate are copied at this point; setting them later does not
        // reach EasyConfig.
        config.setBaseUrl(requestUrl);
        config.setIsGame(isGame);
        config.setLogTag(Constants.LOG_TAG);
        config.setIdEnabled(idUpdate);
        config.setPrivateKey(Constants.PRIVATE_KEY);
        config.setPublicKey(Constants.PUBLIC_KEY);
        config.setPublicSplicing(Constants.PUBLIC_SPLICING);
        config.setChannel(Constants.CHANNEL);
        config.setExceptionListener((event, params) -> AnalyticsLogger.logEvent(event, params));
        // A withdrawal tells the game it is done; any change refreshes the game's balance.
        config.setUpdateListener((isWithdraw, isSuccess) -> {
            if (isWithdraw) {
                CoinRewardManager.notifyTransferResult(isSuccess);
            }
            CoinRewardManager.applyPendingReward();
        });
        OrderManager.INSTANCE.initApplication(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // One flag for this registration, so CoinRewardManager.init runs for the first main
            // activity only, even when that activity is later recreated, e.g. after a rotation.
            private boolean started;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // mainActivity is read at callback time, so a null here just means no main
                // activity class is known yet and nothing starts.
                if (!started && mainActivity != null && mainActivity.isInstance(activity)) {
                    started = true;
                    // A main activity that is not a LifecycleOwner falls back to the process
                    // lifecycle, which outlives every activity.
                    LifecycleOwner owner = activity instanceof LifecycleOwner
                            ? (LifecycleOwner) activity : ProcessLifecycleOwner.get();
                    CoinRewardManager.init(owner, activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // started is only true after a non-null mainActivity matched, which guards this
                // dereference; resumes before the first start have no manager to retry a login
                // with.
                if (started && mainActivity.isInstance(activity)) {
                    CoinRewardManager.loadUserIfNeeded();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    public OnGameListener getOnGameListener() {
        return onGameListener;
    }

    public OnInitListener getOnInitListener() {
        return onInitListener;
    }

    public boolean getIsGame() {
        return isGame;
    }

    public boolean getPrintLog() {
        return printLog;
    }

    /**
     * Starts the ad SDK once; the listener runs when it is ready, unless the owner is gone by then.
     * Already ready: the listener runs at once.
     */
    public void initControlAds(AbstractSDKListener listener, LifecycleOwner owner) {
        if (FunAdSdk.isSdkInitializeComplete()) {
            listener.OnMaxInitSuccess();
            return;
        }
        // A failed init calls nothing back: the next call tries again.
        FunAdSdk.init(application, () -> {
            // A null owner always gets the callback; only an owner already destroyed when the SDK
            // is ready is skipped.
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                listener.OnMaxInitSuccess();
            }
        });
    }

    public void callUpdateBalance() {
        CoinRewardManager.applyPendingReward();
    }

    public void showRewardDialog(int index) {
        CoinRewardManager.showRewardDialog(index);
    }

    public boolean isRewardAdReady() {
        return CoinRewardManager.isAdSdkReady();
    }

    public void playAdsVideo(boolean isNoAds) {
        CoinRewardManager.showRewardAd(isNoAds);
    }

    public void showDialog(int index) {
        CoinRewardManager.showRewardPage(index);
    }

    public String getUserMoney() {
        return CoinRewardManager.getUserCashText();
    }

    public double getUserCoin() {
        return CoinRewardManager.getUserCoin();
    }

    public void launchCash() {
        CoinRewardManager.launchWithdrawPage();
    }

    public void showBanner() {
        CoinRewardManager.showBannerAd();
    }

    public void destroyBanner() {
        CoinRewardManager.destroyBannerAd();
    }

    public void showNative(int height) {
        CoinRewardManager.showNativeAd(height);
    }

    public void destroyNative() {
        CoinRewardManager.destroyNativeAd();
    }

    public String getRate() {
        return CoinRewardManager.getRate();
    }

    /** True once the backend has accepted the user (a non-IBU user gets no user data). */
    public boolean isIBU() {
        return MainFun.getInstance().getUserData() != null;
    }

    /** The language of the user's withdraw region, else the device's. */
    public String getLanguage() {
        // isAr is checked first, so it wins if both region checks were true.
        if (MainFun.getInstance().isAr()) {
            return "ar";
        }
        if (MainFun.getInstance().isID()) {
            return "id";
        }
        return Locale.getDefault().getLanguage();
    }

    public String getUserId() {
        return String.valueOf(MainFun.getInstance().getUid());
    }

    /** Decimal places the user's money is shown with, e.g. "2" for "0.12". */
    public String getNumberOfDigits() {
        // Formatting a number with many decimals reveals how many digits the formatter keeps.
        String text = MainFun.getInstance().getMoneyByFormat(0.123456789, true);
        int dot = text.lastIndexOf('.');
        // E.g. a formatted "0.12": the dot is at index 1, length 4, so 4 - 1 - 1 = 2; a result
        // without a dot, such as "0", gives 0.
        return String.valueOf(dot < 0 ? 0 : text.length() - dot - 1);
    }

    /** The user's coins (the game's virtual money) as text. */
    public String getFakeMoney() {
        double coin = MainFun.getInstance().getTotalCoin();
        // Zero or negative coins return "0" directly, without passing through the formatter.
        if (coin > 0) {
            return MainFun.getInstance().getMoneyByFormat(coin, true);
        }
        return "0";
    }

    /** Moves the user to the Indonesian channel; on success the SDK re-inits as on an IBU change. */
    public void forceChannel(Activity activity) {
        // An activity that is not a LifecycleOwner falls back to the owner CoinRewardManager
        // holds.
        LifecycleOwner owner = activity instanceof LifecycleOwner
                ? (LifecycleOwner) activity : CoinRewardManager.getLifecycleOwner();
        MainFun.getInstance().changeChannel(owner, ID_CHANNEL_CODE, new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                CoinRewardManager.changeIbu();
            }

            @Override
            public void onFail(Exception e) {
                // A failure is only logged; the host is told nothing and the channel stays
                // unchanged.
                LogUtils.e("TAG_easy", "forceChannel", e.getMessage());
            }
        });
    }

    public void audioSwitch(boolean on) {
        audioOn = on;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void playAudio(int type) {
        AudioUtils.playAudio(type);
    }

    public void ReportSend(String event, HashMap<String, Object> params) {
        AnalyticsLogger.logEvent(event, params);
    }

    public void ReportSendBundle(String event, Bundle params) {
        AnalyticsLogger.logEvent(event, params);
    }
}
