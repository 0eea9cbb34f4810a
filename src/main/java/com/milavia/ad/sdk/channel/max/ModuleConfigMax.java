package com.milavia.ad.sdk.channel.max;

/**
 * Settings shared with the MAX-style module listener. Only the listener type is used: the
 * IronSource channel is the one channel configured.
 */
public class ModuleConfigMax {

    public interface AdListener {
        /**
         * Custom data to attach to a show of aid in sid, or null for none.
         */
        String generateCustomData(String sid, String aid);
    }
}
