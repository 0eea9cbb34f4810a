package com.milavia.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.flavor.OsExtendedFunAdListener;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads, shows and destroys ads by sid, through the pid loaders the ad config gives each sid.
 */
public class FunAdFactory {
    private final Map<String, List<ReporterPidLoader<?>>> sidLoaders = new HashMap<>();

    void setLoaders(String sid, List<ReporterPidLoader<?>> loaders) {
        sidLoaders.put(sid, new ArrayList<>(loaders));
    }

    private List<ReporterPidLoader<?>> loadersOf(String sid) {
        List<ReporterPidLoader<?>> loaders = sid == null ? null : sidLoaders.get(sid);
        return loaders == null ? Collections.emptyList() : loaders;
    }

    /**
     * Loads every pid of the slot's sid. The listener hears onAdLoaded for each pid that loads,
     * and onError once when all of them failed.
     */
    public void loadAd(Context context, FunAdSlot slot, FunAdLoadListener listener) {
        String sid = slot == null ? null : slot.getSid();
        List<ReporterPidLoader<?>> loaders = loadersOf(sid);
        if (loaders.isEmpty()) {
            LogPrinter.e("no loader for sid", sid);
            if (listener != null) listener.onError(sid);
            return;
        }
        FunAdLoadListener sidListener = new FunAdLoadListener() {
            private int failuresLeft = loaders.size();

            @Override
            public void onAdLoaded(String s) {
                if (listener != null) listener.onAdLoaded(s);
            }

            @Override
            public void onError(String s) {
                if (--failuresLeft <= 0 && listener != null) listener.onError(s);
            }
        };
        for (ReporterPidLoader<?> loader : loaders) {
            loader.load(context, slot, sidListener);
        }
    }

    public boolean isAdReady(String sid) {
        for (ReporterPidLoader<?> loader : loadersOf(sid)) {
            if (loader.isReady()) return true;
        }
        return false;
    }

    /**
     * Shows the ready ad of the sid's first ready pid; banners go into container. Without a
     * ready ad the listener hears onAdError.
     */
    public boolean showAd(Activity activity, ViewGroup container, String sid, OsExtendedFunAdListener listener) {
        for (ReporterPidLoader<?> loader : loadersOf(sid)) {
            if (loader.isReady()) return loader.show(activity, container, sid, listener);
        }
        LogPrinter.e("no ready ad for sid", sid);
        if (listener != null) listener.onAdError(sid);
        return false;
    }

    /**
     * Drops the ready ads of the sid. An unknown id is ignored.
     */
    public void destroyAd(String sid) {
        for (ReporterPidLoader<?> loader : loadersOf(sid)) {
            loader.destroy();
        }
    }
}
