/*
 * Keeps a process-wide, in-memory tally of ad events per ad type and network type, empty at each
 * process start.
 */
package com.ixdazo.app.ads.adsmodule.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts ad events per ad type and network.
 */
public class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    private final Map<String, Integer> counts = new HashMap<>();

    private ActivityMonitor() {
    }

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addClickStrategy(String adType, String networkType) {
        // Both parts are joined with "|", e.g. ("reward", "wifi") counts under "reward|wifi"; a
        // null part shows as "null".
        String key = adType + "|" + networkType;
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }
}
