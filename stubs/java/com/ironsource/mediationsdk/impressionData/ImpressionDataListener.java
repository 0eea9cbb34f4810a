// Stand-in for IronSource's ImpressionDataListener (the real SDK is not served by any registry).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
