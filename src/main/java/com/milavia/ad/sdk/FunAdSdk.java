/*
 * Loads the ad config from the host's raw resources, builds one loader per pid of each supported
 * ssp, then hands each sid the loaders its pid list names through the shared FunAdFactory. All
 * loaders of one config share a single AtomicBoolean and one ModuleConfigIs, so they see the same
 * init state and the per-sid placements. Until init succeeds the factory knows no sid and
 * isSdkInitializeComplete is false; an unusable config leaves the flag false, so a later init
 * tries again.
 */
package com.milavia.ad.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.milavia.ad.sdk.channel.is.ModuleConfigIs;
import com.milavia.ad.sdk.channel.is.loader.IsBannerLoader;
import com.milavia.ad.sdk.channel.is.loader.IsInterstitialLoader;
import com.milavia.ad.sdk.channel.is.loader.IsRewardVideoLoader;
import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.HostAppInfo;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point of the ad core. init reads the ad config (raw resource "ads_config" of the host
 * app), builds one loader per pid and maps each sid to its loaders:
 * <pre>
 * {"ssps": [{"sspId": "app key", "type": "is",
 *            "pids": [{"pid": "unit id", "type": "reward|interstitial|banner"}]}],
 *  "sids": [{"sid": "slot id", "placement": "placement or absent", "pids": ["unit id"]}]}
 * </pre>
 */
public final class FunAdSdk {
    static final String CONFIG_NAME = "ads_config";

    private static final FunAdFactory sFactory = new FunAdFactory();
    /**
     * volatile so callers on other threads, such as the ad container views, see the flag once it
     * is set without taking the class lock.
     */
    private static volatile boolean sInitComplete;
    private static Context sAppContext;

    private FunAdSdk() {
    }

    /**
     * Reads the config, registers ImpFunAdSdkModuleMaxAd as module listener and marks the SDK
     * initialised; onInitComplete then runs on the main thread. A repeat call only runs the
     * callback. A bad config is logged and the callback does not run.
     */
    public static synchronized void init(Context context, Runnable onInitComplete) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it returns no application context.
        sAppContext = app != null ? app : context;
        if (!sInitComplete) {
            try {
                // Any parse or read error leaves sInitComplete false and skips the callback, so
                // the caller hears nothing back.
                applyConfig(readConfig(sAppContext));
            } catch (IOException | JSONException | RuntimeException e) {
                LogPrinter.e("ad config not usable", e);
                return;
            }
            // Set only after the whole config has been applied.
            sInitComplete = true;
        }
        // Posting rather than running inline means the callback always runs on the main thread,
        // after init has returned and released the lock, even when init is called on the main
        // thread.
        if (onInitComplete != null) new Handler(Looper.getMainLooper()).post(onInitComplete);
    }

    private static String readConfig(Context context) throws IOException {
        // getIdentifier returns 0 for an unknown name, which becomes an IOException that init
        // logs.
        int id = context.getResources().getIdentifier(CONFIG_NAME, "raw", context.getPackageName());
        if (id == 0) throw new IOException("raw resource " + CONFIG_NAME + " missing");
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void applyConfig(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        ModuleConfigIs isConfig = new ModuleConfigIs(ImpFunAdSdkModuleMaxAd.getInstance());
        // One flag shared by every loader built from this config.
        AtomicBoolean isInitialized = new AtomicBoolean(false);
        Map<String, ReporterPidLoader<?>> pidLoaders = new HashMap<>();

        JSONArray ssps = root.getJSONArray("ssps");
        for (int i = 0; i < ssps.length(); i++) {
            JSONObject o = ssps.getJSONObject(i);
            Ssp ssp = new Ssp();
            ssp.sspId = o.getString("sspId");
            ssp.type = o.getString("type");
            // Pids of a skipped ssp get no loader, so any sid that names them fails the
            // unknown-pid check below.
            if (!"is".equals(ssp.type)) {
                LogPrinter.e("unsupported ssp type", ssp.type);
                continue;
            }
            JSONArray pids = o.getJSONArray("pids");
            for (int j = 0; j < pids.length(); j++) {
                Ssp.Pid pid = new Ssp.Pid();
                pid.pid = pids.getJSONObject(j).getString("pid");
                pid.type = pids.getJSONObject(j).getString("type");
                pid.ssp = ssp;
                // A pid listed twice replaces the earlier loader under the same key.
                pidLoaders.put(pid.pid, createIsLoader(pid, isInitialized, isConfig));
            }
        }

        JSONArray sids = root.getJSONArray("sids");
        for (int i = 0; i < sids.length(); i++) {
            JSONObject o = sids.getJSONObject(i);
            String sid = o.getString("sid");
            // placement is optional; without it nothing is registered for the sid.
            if (o.has("placement")) isConfig.setPlacement(sid, o.getString("placement"));
            List<ReporterPidLoader<?>> loaders = new ArrayList<>();
            JSONArray pids = o.getJSONArray("pids");
            for (int j = 0; j < pids.length(); j++) {
                ReporterPidLoader<?> loader = pidLoaders.get(pids.getString(j));
                // A single unknown pid aborts the whole init through init's catch.
                if (loader == null) throw new JSONException("sid " + sid + ": unknown pid " + pids.getString(j));
                loaders.add(loader);
            }
            // A sid listed twice keeps the loader list of its last entry.
            sFactory.setLoaders(sid, loaders);
        }
    }

    private static ReporterPidLoader<?> createIsLoader(Ssp.Pid pid, AtomicBoolean initialized, ModuleConfigIs config)
            throws JSONException {
        switch (pid.type) {
            case "reward":
                return new IsRewardVideoLoader(pid, initialized, config);
            case "interstitial":
                return new IsInterstitialLoader(pid, initialized, config);
            case "banner":
                return new IsBannerLoader(pid, initialized, config);
            default:
                // An unknown pid type aborts the whole init, like a malformed entry.
                throw new JSONException("pid " + pid.pid + ": unknown type " + pid.type);
        }
    }

    public static boolean isSdkInitializeComplete() {
        return sInitComplete;
    }

    /**
     * The factory; before init it knows no sid, so loads fail and nothing is ready.
     */
    public static FunAdFactory getAdFactory() {
        return sFactory;
    }

    public static void setAppUuid(int uuid) {
        HostAppInfo.setAppUuid(uuid);
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
