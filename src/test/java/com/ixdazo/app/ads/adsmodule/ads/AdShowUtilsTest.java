/*
 * Tests ad selection, load retries and behaviour before the ad SDK finishes initialising. play()
 * feeds revenue bids into the shared ImpFunAdSdkModuleMaxAd cache, plays a rewarded video as the
 * game does, and reads the adType from the last award request. Other tests count error callbacks
 * and SDK log lines for retries, and check that a load which replaces the interstitial listener
 * still reports the earlier show. The last test clears the SDK's private init flag by reflection
 * and restores it in a finally block.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;
import com.milavia.ad.sdk.FunAdSdk;
import com.nx.tools.shell.UnityRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import example.Host;

/** Rules of the ad choice (ranking, lost bids), the load retries and the state before ad init. */
@RunWith(RobolectricTestRunner.class)
public class AdShowUtilsTest {
    /**
     * A singleton shared with the ad code, so bids made here are the ones the ad choice reads.
     */
    private final ImpFunAdSdkModuleMaxAd cache = ImpFunAdSdkModuleMaxAd.getInstance();

    /** Bids revenues as the ad core does on load, plays as the game does; the award's adType. */
    private String play(double reward, double interstitial) {
        // A revenue of 0 places no bid, so the other format's ad is left with its earlier bid or
        // none.
        if (reward > 0) cache.onAdLoaded("coin_reward", "is_reward_01", "reward", reward, "USD", "ironSource");
        if (interstitial > 0) cache.onAdLoaded("coin_interstitial", "is_interstitial_01", "interstitial", interstitial, "USD", "ironSource");
        UnityRequest.playRewardedVideo("reward", true);
        Host.settle();
        // Takes the last award line, and the regex keeps only the adType value, e.g. VIDEO or
        // INSERT.
        String award = Host.backend().log().stream().filter(l -> l.startsWith("user/award")).reduce((a, b) -> b).get();
        return award.replaceAll(".*\"adType\":\"(\\w+)\".*", "$1");
    }

    @Test
    public void highestRevenueWinsTieGoesToInterstitialAndThreeLostBidsReloadTheLoser() {
        Host.start();
        // Revenue 9 against 1: the rewarded ad wins, reported as VIDEO.
        assertEquals("VIDEO", play(9, 1));
        // A 2 against 2 tie goes to the interstitial (INSERT), and that is the rewarded ad's first
        // lost bid.
        assertEquals("INSERT", play(2, 2));
        AdInfos reward = cache.getAdInfoBySid("coin_reward");
        // The second lost bid brings the rewarded ad's fail count to 2.
        assertEquals("INSERT", play(0, 9));
        assertEquals(2, reward.getPriceFailCount());
        assertEquals("INSERT", play(0, 9));
        // The third lost bid destroys the rewarded ad and loads a fresh one.
        assertEquals(3, reward.getPriceFailCount());
        // A different AdInfos object shows the old rewarded ad was replaced, and the new one
        // starts at 0.
        assertNotSame(reward, cache.getAdInfoBySid("coin_reward"));
        assertEquals(0, cache.getAdInfoBySid("coin_reward").getPriceFailCount());
        assertTrue(FunAdSdk.getAdFactory().isAdReady("coin_reward"));
    }

    @Test
    public void failedLoadRetriesTwiceThenReachesTheCallersError() {
        Host.start();
        int[] errors = {0};
        // Calls the base onError first, then counts, so each error reaching the caller is counted
        // once.
        RewardShowCallback callback = new RewardShowCallback() {
            @Override
            public void onError(String sid) {
                super.onError(sid);
                errors[0]++;
            }
        };
        // Each round expects one error and three "no loader" logs, one load plus two retries;
        // after round 2 that makes 2 errors and 6 logs.
        for (int round = 1; round <= 2; round++) {
            AdShowUtils.getInstance().preCacheAd(Host.top(), true, "no_such_sid", callback);
            assertEquals(round, errors[0]);
            assertEquals(3 * round, ShadowLog.getLogsForTag("FunAdSdk").stream()
                    .filter(l -> l.msg.endsWith("no loader for sid no_such_sid")).count());
        }
    }

    @Test
    public void interstitialShownJustBeforeTheNextLoadStillReportsItsShowAndClose() {
        Host.start();
        String sid = AdsConfig.getInstance().getInterstitialSid();
        assertTrue(FunAdSdk.getAdFactory().isAdReady(sid));
        int[] events = {0, 0};
        RewardShowCallback callback = new RewardShowCallback() {
            @Override
            public void onAdShow(String s, String ssp, String pid, String tid, String ts) {
                events[0]++;
            }

            @Override
            public void onAdClose(String s) {
                events[1]++;
            }
        };
        // The interstitial is shown, and its callbacks are expected only after settle.
        FunAdSdk.getAdFactory().showAd(Host.top(), null, sid, callback);
        // The next load replaces IronSource's interstitial listener before the show's callbacks run.
        AdShowUtils.getInstance().preCacheAd(Host.top(), false, sid, null);
        Host.settle();
        assertEquals(1, events[0]);
        assertEquals(1, events[1]);
        // the next ad's show is its own, not a repeat of the one before
        FunAdSdk.getAdFactory().showAd(Host.top(), null, sid, callback);
        Host.settle();
        // The count reaches 2, not 3, so the new show was not reported together with a repeat of
        // the old one.
        assertEquals(2, events[0]);
    }

    @Test
    public void beforeAdInitBannerAndNativeDoNothingAndIsRewardAdReadyStartsInit() throws Exception {
        Host.start();
        // sInitComplete is a private static field, so it is read and set with a null target; the
        // finally block sets it back so later tests see an initialised SDK.
        Field init = FunAdSdk.class.getDeclaredField("sInitComplete");
        init.setAccessible(true);
        init.setBoolean(null, false);
        try {
            UnityRequest.showBanner();
            UnityRequest.showNative(100);
            Host.settle();
            assertNull(Host.find("coin_banner_view", 0));
            assertNull(Host.find("coin_native_view", 0));

            // Not ready: it starts ad init, whose callback pre-caches both formats.
            assertFalse(UnityRequest.isRewardAdReady());
            // Runs the init started above, whose callback pre-caches the rewarded and interstitial
            // ads.
            Host.settle();
            assertTrue(UnityRequest.isRewardAdReady());
        } finally {
            init.setBoolean(null, true);
        }
        // Both formats are ready once init has completed.
        assertTrue(FunAdSdk.getAdFactory().isAdReady("coin_reward"));
        assertTrue(FunAdSdk.getAdFactory().isAdReady("coin_interstitial"));
    }
}
