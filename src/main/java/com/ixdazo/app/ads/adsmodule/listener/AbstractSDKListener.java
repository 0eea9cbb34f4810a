package com.ixdazo.app.ads.adsmodule.listener;

import com.blankj.utilcode.util.LogUtils;

/**
 * Told when the ad SDK has initialised; subclasses add what follows.
 */
public abstract class AbstractSDKListener {
    public void OnMaxInitSuccess() {
        LogUtils.d("AdsConfig", "ad SDK initialised");
    }
}
