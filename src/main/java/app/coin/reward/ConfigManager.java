/*
 * Holds the process-wide ad settings fetched from the backend's "config/app" call. MainFun starts
 * load after each login, and a good answer replaces config on the main thread. Until then, or
 * after a failed request, getConfig returns defaults that offer 3 rewards per dialog.
 */
package app.coin.reward;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;

/** The SDK's settings from the backend (ads); defaults until load answered. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private Config config = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void load(LifecycleOwner owner) {
        MainFun.getInstance().request(owner, "config/app", null, Config.class, new OnHttpListener<HttpData<Config>>() {
            @Override
            public void onSucceed(HttpData<Config> result) {
                // An answer without data or without adSetting is ignored and the previous config
                // stays, so a successful load never leaves getAdSetting returning null.
                if (result.getData() != null && result.getData().adSetting != null) {
                    config = result.getData();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    public static class Config {
        private AdSetting adSetting = new AdSetting();

        public AdSetting getAdSetting() {
            return adSetting;
        }
    }

    public static class AdSetting {
        /** How many rewards one reward dialog offers. */
        private int dialogShowNum = 3;

        public int getDialogShowNum() {
            return dialogShowNum;
        }
    }
}
