/*
 * Drives rewarded shows through UnityRequest and counts the user/award requests in the backend
 * log. Each completed show should claim exactly one award, and Host.settle lets the queued
 * callbacks run before each count.
 */
package app.coin.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nx.tools.shell.UnityRequest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.Host;

/** isRewardAdReady / playRewardedVideo -> ad shown -> award claimed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    static long awards() {
        return Host.backend().log().stream().filter(l -> l.startsWith("user/award")).count();
    }

    @Test
    public void claimedRewardGrowsTheBalanceAndUpdatesTheGame() {
        Host.start();
        assertTrue(UnityRequest.isRewardAdReady());
        double coins = UnityRequest.getUserCoin();
        long before = awards();
        UnityPlayer.messages.clear();

        UnityRequest.playRewardedVideo("reward", true);
        Host.settle();

        assertEquals(before + 1, awards());
        String body = Host.backend().log().stream().filter(l -> l.startsWith("user/award")).reduce((a, b) -> b).get();
        // The tid follows getTid's pid_uuid_ts form, with pid is_reward_01 or is_interstitial_01.
        // This, together with adType VIDEO or INSERT, allows either ad kind to serve the reward
        // show.
        assertTrue(body, body.matches(".*\"tid\":\"is_(reward|interstitial)_01_\\d+_\\d+\".*\"adType\":\"(VIDEO|INSERT)\".*"));
        assertTrue(UnityRequest.getUserCoin() > coins);
        assertTrue(UnityPlayer.messages.stream().anyMatch(m -> m.startsWith("Application UpdateBalance ")));
    }

    @Test
    public void secondShowWhileOneIsShowingIsRefusedAndShowingComesBackAfterTwoSeconds() {
        Host.start();
        long before = awards();
        UnityRequest.playRewardedVideo("reward", true);
        // The second call comes while the first show is in progress, so it is refused and only one
        // award is added.
        UnityRequest.playRewardedVideo("reward", true);
        Host.settle();
        assertEquals(before + 1, awards());

        // A lost callback leaves canShowAd false: the refused call re-enables it 2 s later.
        CoinRewardManager.setCanShowAd(false);
        UnityRequest.playRewardedVideo("reward", true);
        Host.settle();
        assertEquals(before + 1, awards());
        // Moving the clock 2000 ms lets the re-enable set off by the refused call take effect, so
        // the next show is allowed.
        Host.advance(2000);
        UnityRequest.playRewardedVideo("reward", true);
        Host.settle();
        assertEquals(before + 2, awards());
    }
}
