package com.milavia.ad.sdk.internal.api.flavor;

/**
 * Show events of one ad. sid is the slot shown, sspType the channel ("is"), pid the ad unit id.
 */
public abstract class OsExtendedFunAdListener {

    public abstract void onAdShow(String sid, String sspType, String pid, String tid, String ts);

    public abstract void onAdClicked(String sspType, String sid, String pid, String adType);

    public abstract void onRewardedVideo(String sid, String ecpm, String transId, String payload, String errInfo);

    public abstract void onAdClose(String sid);

    public abstract void onAdError(String sid);
}
