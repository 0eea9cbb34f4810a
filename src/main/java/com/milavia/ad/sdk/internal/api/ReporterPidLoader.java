package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdLoadListener;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.flavor.OsExtendedFunAdListener;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;
import com.milavia.ad.sdk.internal.api.utils.HostAppInfo;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Loads, holds and shows the ads of one pid. A channel loader implements loadInternal,
 * showInternal and destroyInternal and reports its ad's events through the on* methods, which
 * pass them to the load listener (load result) and to the show listener (show events).
 * All calls are expected on the main thread.
 */
public abstract class ReporterPidLoader<A> {
    protected final Ssp.Pid mPid;
    private final boolean mReportEnabled;
    private AdReporter<A> mReporter;

    private PidLoaderSession<A> mLoadSession;
    private A mReadyAd;

    private OsExtendedFunAdListener mShowListener;
    private String mShowSid;
    private long mShowStartTs;
    private double mShowRevenue;
    private String mLastOsExtra = "";

    public ReporterPidLoader(FunAdType funAdType, Ssp.Pid pid, boolean reportEnabled) {
        mPid = pid;
        mReportEnabled = reportEnabled;
    }

    // ---- used by the factory ----

    public void load(Context context, FunAdSlot slot, FunAdLoadListener listener) {
        mLoadSession = new PidLoaderSession<>(slot.getSid(), listener);
        loadInternal(context, slot);
    }

    public boolean isReady() {
        return mReadyAd != null;
    }

    /**
     * Shows the loaded ad (in container for banners). The ad is used up by the show.
     */
    public boolean show(Activity activity, ViewGroup container, String sid, OsExtendedFunAdListener listener) {
        A ad = mReadyAd;
        if (ad == null) {
            if (listener != null) listener.onAdError(sid);
            return false;
        }
        mReadyAd = null;
        mShowListener = listener;
        mShowSid = sid;
        mShowStartTs = System.currentTimeMillis();
        mShowRevenue = 0;
        return showInternal(activity, container, sid, ad);
    }

    public void destroy() {
        A ad = mReadyAd;
        mReadyAd = null;
        if (ad != null) destroyInternal(ad);
    }

    // ---- implemented by the channel ----

    protected abstract void loadInternal(Context context, FunAdSlot slot);

    protected abstract boolean showInternal(Activity activity, ViewGroup adView, String sid, A ad);

    protected abstract void destroyInternal(A ad);

    protected AdReporter<A> createAdReporter() {
        return new AdReporter<>(mPid.pid, mPid.type, mPid.ssp.type);
    }

    private void report(String type, A ad, Object... keyValues) {
        if (!mReportEnabled) return;
        if (mReporter == null) mReporter = createAdReporter();
        mReporter.report(type, ad, keyValues);
    }

    // ---- load events ----

    /**
     * The activity to load with, or null after reporting a load error when there is none.
     */
    protected Activity checkOrLoadErr(ReporterPidLoader<A> loader, Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return (Activity) context;
        }
        loader.onError(-1, "no live activity to load with");
        return null;
    }

    protected void onLoadStart(FunAdSlot slot) {
        report("load_start", null, "sid", slot.getSid());
    }

    // Load results answer a load() call, so mLoadSession is set in onAdLoaded and onError.
    protected void onAdLoaded(A ad) {
        String sid = mLoadSession.getLoadSidSessionMeta().sid;
        mReadyAd = ad;
        report("loaded", ad, "sid", sid);
        onLoaded(ad, mLoadSession);
        mLoadSession.getListener().onAdLoaded(sid);
    }

    /**
     * Called once the ad is held as ready, before the load listener hears of it.
     */
    protected void onLoaded(A ad, PidLoaderSession<A> session) {
    }

    protected void onError(int code, String msg) {
        report("load_error", null, "code", code, "msg", msg);
        mLoadSession.getListener().onError(mLoadSession.getLoadSidSessionMeta().sid);
    }

    protected void onError(String msg) {
        onError(-1, msg);
    }

    // ---- show events ----

    protected void onShowStart(A ad) {
        report("show_start", ad, "sid", mShowSid);
    }

    protected void onAdShow(A ad, boolean isDup, Map<String, String> extendParams) {
        report("show", ad, "dup", isDup);
        if (isDup || mShowListener == null) return;
        String tid = extendParams == null ? null : extendParams.get("tid");
        String ts = extendParams == null ? null : extendParams.get("p_ts");
        if (ts == null) ts = String.valueOf(mShowStartTs);
        if (tid == null) tid = getTid(ts);
        mShowListener.onAdShow(mShowSid, mPid.ssp.type, mPid.pid, tid, ts);
    }

    protected void onAdShow(A ad, boolean isDup, String... tags) {
        onAdShow(ad, isDup, (Map<String, String>) null);
    }

    protected void onAdClicked(A ad, boolean isDup, Map<String, String> extendParams) {
        report("click", ad, "dup", isDup);
        if (!isDup && mShowListener != null) {
            mShowListener.onAdClicked(mPid.ssp.type, mShowSid, mPid.pid, mPid.type);
        }
    }

    protected void onAdClicked(A ad, boolean isDup, String... tid) {
        onAdClicked(ad, isDup, (Map<String, String>) null);
    }

    protected void onPaidEvent(A ad, double rvn, String cry, int pcsType) {
        mShowRevenue = rvn;
        report("paid", ad, "revenue", rvn, "cry", cry, "precision", pcsType);
    }

    protected void onRewardedVideo(A ad, Map<String, String> extendParams) {
        String tid = extendParams == null ? null : extendParams.get("tid");
        report("reward", ad, "tid", tid);
        if (mShowListener != null) {
            mShowListener.onRewardedVideo(mShowSid, String.valueOf(mShowRevenue), tid, mLastOsExtra, "");
        }
    }

    protected void onAdClose(A ad) {
        report("close", ad);
        OsExtendedFunAdListener listener = mShowListener;
        mShowListener = null;
        if (listener != null) listener.onAdClose(mShowSid);
    }

    protected void onAdError(A ad, int code, String msg) {
        report("show_error", ad, "code", code, "msg", msg);
        OsExtendedFunAdListener listener = mShowListener;
        mShowListener = null;
        if (listener != null) listener.onAdError(mShowSid);
    }

    protected void onAdError(A ad, String msg) {
        onAdError(ad, -1, msg);
    }

    // ---- reward payload ----

    /**
     * Transaction id of one show: pid, user uuid and the show's timestamp.
     */
    protected String getTid(String ts) {
        return mPid.pid + "_" + HostAppInfo.getAppUuid() + "_" + ts;
    }

    /**
     * The server payload of a rewarded show, as JSON text; kept for the reward event.
     */
    protected String buildOsExtra(String tid, String ts, Map<String, Object> extra) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tid", tid);
            obj.put("ts", ts);
            obj.put("uuid", HostAppInfo.getAppUuid());
            obj.put("sid", mShowSid);
            obj.put("pid", mPid.pid);
            if (extra != null) {
                for (Map.Entry<String, Object> e : extra.entrySet()) obj.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            LogPrinter.e(e);
        }
        mLastOsExtra = obj.toString();
        return mLastOsExtra;
    }
}
