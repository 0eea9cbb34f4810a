/*
 * Adds IronSource fields to each ad report, read from the ad's AdInfo: subPlat is the mediated ad
 * network and subAid the instance ID.
 */
package com.milavia.ad.sdk.channel.is.loader;

import android.util.Pair;

import com.milavia.ad.sdk.channel.is.model.MyIsAd;
import com.milavia.ad.sdk.internal.api.utils.AdReporter;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class IsAdReporter<A extends MyIsAd> extends AdReporter<A> {

    public IsAdReporter(String pid, String pidType, String sspType) {
        super(pid, pidType, sspType);
    }

    @Override
    protected List<Pair<String, Object>> onReport(A funAd, String reportType) {
        // Without an ad there is no AdInfo to read, so null is returned instead of a list.
        if (funAd == null) return null;

        AdInfo isAd = funAd.getIsAd();

        ArrayList<Pair<String, Object>> result = new ArrayList<>();

        result.add(Pair.create("subPlat", isAd.getAdNetwork()));
        result.add(Pair.create("subAid", isAd.getInstanceId()));

        return result;
    }
}
