package com.milavia.ad.sdk;

import com.milavia.ad.sdk.internal.api.config.Ssp;

/**
 * The ad format a pid loader serves. The loaders name theirs when built; the core goes by the
 * pid's configured type, so nothing is kept.
 */
public class FunAdType {
    public enum AdType {BANNER, INTERSTITIAL, REWARD}

    private FunAdType() {
    }

    public static FunAdType obtainType(Ssp.Pid pid, AdType adType) {
        return new FunAdType();
    }
}
