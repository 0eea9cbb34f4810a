package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.FunAdLoadListener;

/**
 * One load of a pid loader: the sid it was made for and who gets the result.
 */
public class PidLoaderSession<A> {

    public static class SidSessionMeta {
        public final String sid;

        SidSessionMeta(String sid) {
            this.sid = sid;
        }
    }

    private final SidSessionMeta meta;
    private final FunAdLoadListener listener;

    public PidLoaderSession(String sid, FunAdLoadListener listener) {
        this.meta = new SidSessionMeta(sid);
        this.listener = listener;
    }

    public SidSessionMeta getLoadSidSessionMeta() {
        return meta;
    }

    public FunAdLoadListener getListener() {
        return listener;
    }
}
