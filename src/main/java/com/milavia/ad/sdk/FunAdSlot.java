package com.milavia.ad.sdk;

/**
 * What to load: the sid names an ad slot of the ad config.
 */
public class FunAdSlot {
    private final String sid;

    private FunAdSlot(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public static class Builder {
        private String sid;

        public Builder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public FunAdSlot build() {
            return new FunAdSlot(sid);
        }
    }
}
