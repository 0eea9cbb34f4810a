package com.milavia.ad.sdk;

/**
 * Load result of one sid.
 */
public interface FunAdLoadListener {
    void onAdLoaded(String sid);

    void onError(String sid);
}
