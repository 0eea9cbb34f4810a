package com.milavia.ad.sdk;

import com.milavia.ad.sdk.internal.api.config.Ssp;

/**
 * The ad format a pid loader serves, with the pid's configured type.
 */
public class FunAdType {
    public enum AdType {BANNER, INTERSTITIAL, REWARD}

    private final String pidType;
    private final AdType adType;

    private FunAdType(String pidType, AdType adType) {
        this.pidType = pidType;
        this.adType = adType;
    }

    public static FunAdType obtainType(Ssp.Pid pid, AdType adType) {
        return new FunAdType(pid == null ? null : pid.type, adType);
    }

    public AdType getAdType() {
        return adType;
    }

    public String getPidType() {
        return pidType;
    }
}
