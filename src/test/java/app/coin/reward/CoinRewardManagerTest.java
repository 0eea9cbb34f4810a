/*
 * Runs Login's old-user move under Robolectric against a backend whose request log
 * Host.backend().log() keeps as text lines. Each test seeds a cached user and an ibu_type, starts
 * the host, and then checks which requests were sent, the messages the game got through
 * UnityPlayer, and the dialog shown. The log lasts across tests, so request counts are taken
 * before the action and compared as deltas. The @After step puts the backend URL, the channel and
 * the cache back for the next test.
 */
package app.coin.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.SharedPreferencesUtil;
import com.nx.tools.shell.UnityRequest;
import com.unity3d.player.Constants;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import example.Host;

/** Login's old-user move: a cached old user with ibu_type 2 or 3 is moved with LoginMove. */
@RunWith(RobolectricTestRunner.class)
public class CoinRewardManagerTest {
    /**
     * A base URL on port 1 of localhost, used so that requests fail to connect.
     */
    private static final String DEAD = "http://localhost:1/";

    /**
     * The trailing space in the callers' prefixes keeps "user/login " from also matching
     * "user/loginMove " lines.
     */
    private static List<String> requests(String prefix) {
        return Host.backend().log().stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Stores a user JSON with the given uid, cc ID and token as the CoinSDK user_cache, and sets
     * ibu_type. These are the two values the start-up login is expected to find.
     */
    private static void seed(String uid, int ibuType) {
        SPUtils.getInstance("CoinSDK").put("user_cache", "{\"uid\":\"" + uid + "\",\"cc\":\"ID\",\"token\":\"t\"}");
        SharedPreferencesUtil.setParam(Host.app(), "ibu_type", ibuType);
    }

    /**
     * Checks that the latest loginMove body carries the expected ibuCode and uid, and that the
     * cached user now reads as an empty string.
     */
    private static void assertMoved(String ibuCode, String uid) {
        List<String> moves = requests("user/loginMove ");
        String move = moves.get(moves.size() - 1);
        assertTrue(move, move.contains("\"ibuCode\":\"" + ibuCode + "\"") && move.contains("\"uid\":\"" + uid + "\""));
        assertEquals("", SPUtils.getInstance("CoinSDK").getString("user_cache"));
    }

    /**
     * Each test may change the base URL, the channel and the cache. All three are restored here,
     * and settle lets pending work finish before the next test.
     */
    @After
    public void backToTheUsRegion() {
        SPUtils.getInstance("CoinSDK").remove("user_cache");
        EasyConfig.getInstance().setBaseUrl(Constants.DEBUGURL);
        MainFun.getInstance().changeChannel(null, "310", null);
        Host.settle();
    }

    @Test
    public void cachedOldUserIsMovedThenClosed() {
        // With ibu_type 3 and uid 777, the test expects a move with ibuCode "424", one more
        // user/close request, and a GoogleLoginCallback message to the game carrying "AED".
        seed("777", 3);
        int closes = requests("user/close ").size();
        UnityPlayer.messages.clear();
        Host.start();

        assertMoved("424", "777");
        assertEquals(closes + 1, requests("user/close ").size());
        assertTrue(UnityPlayer.messages.contains("Application GoogleLoginCallback AED"));
    }

    @Test
    public void failedMoveShowsTransFailDialogWhoseRetryMovesTheUser() {
        seed("778", 2);
        EasyConfig.getInstance().setBaseUrl(DEAD); // the backend can't be reached at first
        Host.start();
        // The first retry goes to the unreachable URL again, so the dialog is expected to show the
        // fail-again text.
        assertTrue(Host.tap("coin_trans_retry", 0));
        assertTrue(Host.texts().contains(Host.app().getString(R.string.coin_trans_fail_again)));

        // Once the backend is reachable, a retry on the same dialog moves uid 778 with ibuCode
        // "510", closes the dialog and sends "Rp" to the game.
        EasyConfig.getInstance().setBaseUrl(Constants.DEBUGURL);
        UnityPlayer.messages.clear();
        Dialog dialog = Host.dialog();
        assertTrue(Host.tap("coin_trans_retry", 0));
        assertMoved("510", "778");
        assertFalse(dialog.isShowing());
        assertTrue(UnityPlayer.messages.contains("Application GoogleLoginCallback Rp"));
    }

    /** loadUserData: another ibu_type only tells the game; a login that fails to connect is retried on resume. */
    @Test
    public void otherIbuTypeSkipsTheMoveAndAFailedLoginIsRetriedOnResume() {
        // With ibu_type 1, neither a move nor a login request is sent, but the game still gets a
        // GoogleLoginCallback.
        seed("779", 1);
        int moves = requests("user/loginMove ").size(), logins = requests("user/login ").size();
        UnityPlayer.messages.clear();
        Host.start();
        assertEquals(moves, requests("user/loginMove ").size());
        assertEquals(logins, requests("user/login ").size());
        assertTrue(UnityPlayer.messages.stream().anyMatch(m -> m.startsWith("Application GoogleLoginCallback")));

        // With no cached user and a dead URL, loadUserData's login fails and userInitDone stays
        // false. That sets up a retry that only succeeds after the URL is restored.
        SPUtils.getInstance("CoinSDK").remove("user_cache");
        EasyConfig.getInstance().setBaseUrl(DEAD);
        CoinRewardManager.loadUserData();
        Host.settle();
        assertFalse(CoinRewardManager.userInitDone);
        EasyConfig.getInstance().setBaseUrl(Constants.DEBUGURL);
        UnityRequest.launchCash(); // the game's activity pauses, then resumes
        Host.settle();
        Host.back();
        assertEquals(logins + 1, requests("user/login ").size());
        assertTrue(CoinRewardManager.userInitDone);
    }
}
