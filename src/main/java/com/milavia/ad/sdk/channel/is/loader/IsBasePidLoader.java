/*
 * Base for the IronSource loaders: it starts the SDK, runs the type-specific load, and passes
 * load, show, click and revenue events to the module's optional listener after the parent has
 * handled them. Subclasses implement isLoadInternal and call these hooks from IronSource
 * callbacks; the wrappers add the ad network, revenue and placement, the last looked up from the
 * module config. The initialized flag comes from the caller, and compareAndSet lets only the first
 * load that finds it false call IronSource.init.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.app.Activity;
import android.content.Context;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.model.MyIsAd;
import com.milavia.ad.sdk.internal.api.PidLoaderSession;
import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;
import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IsBasePidLoader<A extends MyIsAd> extends ReporterPidLoader<A> {


    /**
     * Currency code passed with every revenue and load report from these loaders.
     */
    protected final String REVENUE_CRY = "USD";

    /**
     * Whether IronSource.init has been called for this flag; it is set once and never reset here.
     */
    private final AtomicBoolean initialized;
    protected final ModuleConfigIs mModuleAdConfig;


    public IsBasePidLoader(FunAdType funAdType, Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs adConfig) {
        super(funAdType, pid, true);
        this.initialized = initialized;

        mModuleAdConfig = adConfig;
    }

    /**
     * Starts the IronSource load for the concrete ad type, after the SDK has been initialized.
     */
    protected abstract void isLoadInternal(Activity activity, FunAdSlot slot);

    @Override
    protected void loadInternal(Context context, FunAdSlot slot) {
        // Loading needs an Activity; when none can be obtained from the context, the load ends
        // here.
        Activity activity = checkOrLoadErr(this, context);
        if (activity == null) return;

        if (initialized.compareAndSet(false, true)) {
            // A single init registers the interstitial, rewarded video and banner units for every
            // loader type.
            IronSource.init(activity, mPid.ssp.sspId, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        }
        // The load is started in the parent's session before the IronSource request is issued.
        onLoadStart(slot);
        isLoadInternal(activity, slot);
    }

    @Override
    protected void onLoaded(A ad, PidLoaderSession<A> session) {
        super.onLoaded(ad, session);
        // The module listener is optional. When the ad has no AdInfo, the load is reported with
        // revenue 0 and an empty network name.
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            String sid = session.getLoadSidSessionMeta().sid;
            double revenue = 0;
            String adNetwork = "";
            if (ad.getIsAd() != null) {
                adNetwork = ad.getIsAd().getAdNetwork();
                revenue = ad.getIsAd().getRevenue();
            }
            mModuleAdConfig.listener.onAdLoaded(sid, mPid.pid, mPid.type, revenue, REVENUE_CRY, adNetwork);
        }
    }

    @Override
    protected void onAdShow(A ad, boolean isDup, Map<String, String> extendParams) {
        super.onAdShow(ad, isDup, extendParams);
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            String adNetwork = "";
            if (ad.getIsAd() != null) {
                adNetwork = ad.getIsAd().getAdNetwork();
            }
            mModuleAdConfig.listener.onAdShow(mPid.pid, mPid.type, adNetwork);
        }
    }

    @Override
    protected void onAdShow(A ad, boolean isDup, String... tags) {
        Map<String, String> extendParams = null;
        // Only the first tag is kept, under key tid; no tags gives a null map rather than an empty
        // one.
        if (tags != null && tags.length != 0) {
            extendParams = new HashMap<>();
            extendParams.put("tid", tags[0]);
        }
        onAdShow(ad, isDup, extendParams);
    }

    @Override
    protected void onAdClicked(A ad, boolean isDup, Map<String, String> extendParams) {
        super.onAdClicked(ad, isDup, extendParams);
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            String adNetwork = "";
            if (ad.getIsAd() != null) {
                adNetwork = ad.getIsAd().getAdNetwork();
            }
            mModuleAdConfig.listener.onAdClick(mPid.pid, mPid.type, adNetwork);
        }
    }

    @Override
    protected void onAdClicked(A ad, boolean isDup, String... tid) {
        Map<String, String> extra = null;
        // Same as the show overload: only tid[0] is passed on, under key tid.
        if (tid != null && tid.length != 0) {
            extra = new HashMap<>();
            extra.put("tid", tid[0]);
        }
        onAdClicked(ad, isDup, extra);
    }

    @Override
    protected void onPaidEvent(A ad, double rvn, String cry, int pcsType) {
        super.onPaidEvent(ad, rvn, cry, pcsType);
        // Revenue goes to the module listener after the parent records it, with the currency but
        // without the precision type.
        if (mModuleAdConfig != null && mModuleAdConfig.listener != null) {
            mModuleAdConfig.listener.onAdRevenuePaid(mPid.pid, mPid.type, rvn, cry);
        }
    }

    @Override
    protected AdReporter<A> createAdReporter() {
        return new IsAdReporter<>(mPid.pid, mPid.type, mPid.ssp.type);
    }


    protected String getPlacementBySid(final String sid) {
        // Returns null when there is no module config; the loaders pass the result straight to
        // IronSource as the placement name.
        return mModuleAdConfig == null ? null : mModuleAdConfig.getPlacementBySid(sid);
    }

    // Maps the IronSource revenue precision to the reporter's precision type.
    protected int getRevenuePcsType(String precision) {
        // Example: "BID" maps to 3 and "CPM" to 1, while "undefined" and any unknown string map to
        // 0. precision must not be null, since switching on a null String throws
        // NullPointerException.
        switch (precision) {
            case "BID":
                return 3;
            case "RATE":
                return 2;
            case "CPM":
                return 1;
            case "undefined":
                return 0;
        }
        return 0;
    }
}
