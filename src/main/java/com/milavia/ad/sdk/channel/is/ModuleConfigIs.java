package com.milavia.ad.sdk.channel.is;

import java.util.HashMap;
import java.util.Map;

/**
 * IronSource channel settings: the module listener and the placement of each sid.
 */
public class ModuleConfigIs {

    /**
     * Hears of every IronSource ad loaded, shown, clicked and paid for.
     */
    public interface AdListener {
        void onAdLoaded(String sid, String aid, String adType, double adRevenue, String adCry, String networkType);

        void onAdShow(String aid, String adType, String networkType);

        void onAdClick(String aid, String adType, String networkType);

        void onAdRevenuePaid(String aid, String adType, double adRevenue, String adCry);
    }

    public AdListener listener;
    private final Map<String, String> placements = new HashMap<>();

    public ModuleConfigIs(AdListener listener) {
        this.listener = listener;
    }

    public void setPlacement(String sid, String placement) {
        placements.put(sid, placement);
    }

    /**
     * The IronSource placement name for the sid, or null for the default placement.
     */
    public String getPlacementBySid(String sid) {
        return placements.get(sid);
    }
}
