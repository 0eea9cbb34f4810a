package com.hjq.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.hjq.http.R;
import com.nx.tools.shell.UnityRequest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import app.coin.reward.CoinRewardManager;
import app.coin.reward.ConfigManager;
import example.Host;

/** showRewardDialog -> RewardDialog with its native ad; its button plays ads; closing reports OnReward. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    private static List<String> onReward() {
        return UnityPlayer.messages.stream().filter(m -> m.startsWith("Application OnReward ")).collect(Collectors.toList());
    }

    @Test
    public void collectReportsTheSumOfTheGrantedAwardsOnce() {
        Host.start();
        UnityPlayer.messages.clear();
        UnityRequest.showRewardDialog(0);
        Host.settle();
        // its native ad is filled in
        assertTrue(((ViewGroup) ((ViewGroup) Host.find("adContainer", 0)).getChildAt(0)).getChildCount() > 0);

        assertTrue(Host.tap("dialogGetBtn", 0));
        assertTrue(Host.tap("dialogGetBtn", 0));
        assertTrue(Host.tap("dialogCollect", 0));

        // setReward reports each award the backend granted
        List<BigDecimal> awards = ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("ad_result_show"))
                .map(l -> new BigDecimal(l.msg.replaceAll("[^\\d.]", ""))).collect(Collectors.toList());
        assertEquals(2, awards.size());
        String sum = awards.get(0).add(awards.get(1)).stripTrailingZeros().toPlainString();
        assertEquals(List.of("Application OnReward " + sum + "," + UnityRequest.getUserMoney()), onReward());
        assertFalse(CoinRewardManager.getRewardDialog().isShowing());
    }

    /** The first award keeps the count, each later one uses one; at 0 only Collect, closing itself after 6 s. */
    @Test
    public void laterAwardsUseTheCountAndTheLastClosesByItself() {
        Host.start();
        int n = ConfigManager.getInstance().getConfig().getAdSetting().getDialogShowNum();
        UnityRequest.showRewardDialog(0);
        Host.settle();
        UnityPlayer.messages.clear();
        for (int k = 1; k <= n; k++) {
            CoinRewardManager.addReward(1, 0);
            Host.settle();
            assertTrue(Host.texts().contains("dialogCountTime: " + (n - k + 1) + " "));
        }
        CoinRewardManager.addReward(1, 0);
        Host.settle();
        assertTrue(Host.texts().contains("dialogBtnText: Collect"));
        assertFalse(Host.texts().contains("dialogCollect"));

        Host.advance(6000);
        assertEquals(List.of("Application OnReward " + (n + 1) + "," + UnityRequest.getUserMoney()), onReward());
        assertFalse(CoinRewardManager.getRewardDialog().isShowing());
    }

    /** The 10-second load timeout: a tap whose ad never answers ends in the failure toast. */
    @Test
    public void adThatNeverAnswersFailsAfterTenSeconds() {
        Host.start();
        UnityRequest.showRewardDialog(0);
        Host.settle();
        RewardDialog dialog = CoinRewardManager.getRewardDialog();
        CoinRewardManager.setCanShowAd(false); // an ad in flight: this show is refused
        Host.tap("dialogGetBtn", 0);
        Host.advance(8000);
        assertTrue(dialog.isLoadAds());
        assertFalse(dialog == Host.dialog()); // the spinner is in front

        Host.advance(2000);
        assertFalse(dialog.isLoadAds());
        assertEquals(Host.app().getString(R.string.reward_fail), ShadowToast.getTextOfLatestToast());
        assertSame(dialog, Host.dialog()); // spinner gone, dialog stays
    }
}
