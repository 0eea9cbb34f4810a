package com.milavia.ad.sdk.internal.api.utils;

import device.identity.DeviceIdentity;

/**
 * What the ad core knows of the host app: the user's uuid and the advertising id.
 */
public final class HostAppInfo {
    private static volatile int sAppUuid;

    private HostAppInfo() {
    }

    /**
     * The advertising id the host has fetched, or "" while it is unknown or unsupported.
     */
    public static String getGaid() {
        String gaid = DeviceIdentity.getAdvertisingId();
        return gaid == null || "unSupport".equals(gaid) ? "" : gaid;
    }

    public static int getAppUuid() {
        return sAppUuid;
    }

    public static void setAppUuid(int uuid) {
        sAppUuid = uuid;
    }
}
