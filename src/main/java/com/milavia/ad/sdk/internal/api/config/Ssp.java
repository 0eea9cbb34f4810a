package com.milavia.ad.sdk.internal.api.config;

/**
 * One ad channel of the config: sspId is the channel's app key, type the channel ("is").
 */
public class Ssp {
    public String sspId;
    public String type;

    /**
     * One ad unit of a channel; type is "reward", "interstitial" or "banner".
     */
    public static class Pid {
        public String pid;
        public String type;
        public Ssp ssp;
    }
}
