package com.milavia.ad.sdk.internal.api.utils;

import android.util.Pair;

import java.util.List;

/**
 * Reports the events of one pid (load, show, click, paid, reward, close, error) to the log.
 * Channels add their own fields through onReport.
 */
public class AdReporter<A> {
    protected final String mPid;
    protected final String mPidType;
    protected final String mSspType;

    public AdReporter(String pid, String pidType, String sspType) {
        mPid = pid;
        mPidType = pidType;
        mSspType = sspType;
    }

    /**
     * Extra fields for a report of the given ad, or null for none.
     */
    protected List<Pair<String, Object>> onReport(A funAd, String reportType) {
        return null;
    }

    public void report(String reportType, A funAd, Object... keyValues) {
        StringBuilder sb = new StringBuilder(reportType)
                .append(" ssp=").append(mSspType).append(" pid=").append(mPid).append(" type=").append(mPidType);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        List<Pair<String, Object>> extra = onReport(funAd, reportType);
        if (extra != null) {
            for (Pair<String, Object> p : extra) {
                sb.append(' ').append(p.first).append('=').append(p.second);
            }
        }
        LogPrinter.d(sb);
    }
}
