/*
 * Drives the withdraw flow end to end and exports the helpers that the other page tests use.
 * openPage brings the withdraw page to the front after resetting the result time and channel, and
 * earns coins through rewarded videos when the balance falls short. withdraw goes through Next,
 * the account form and Confirm, then reads the new order id from the backend. giveBack fails each
 * order and then returns it to review. The tests check order creation and coin deduction, the
 * empty state while the backend is down, the Next button rule, and account validation per channel.
 */
package com.hjq.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bean.ChannelBean;
import com.hjq.http.R;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.activity.WithdrawInformArActivity;
import com.hjq.util.SharedPreferencesUtil;
import com.nx.tools.shell.UnityRequest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import example.Host;

/** launchCash -> the withdraw page -> Next -> account -> order created, coins deducted. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawFragmentTest {

    /**
     * Requires the withdraw page's activity to be on top; the page is taken as its first fragment.
     */
    public static WithdrawFragment page() {
        return (WithdrawFragment) ((AppCompatActivity) Host.top()).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Throws when the view is missing or is not a TextView, so a bad id fails the calling test.
     */
    public static String text(String id, int n) {
        return ((TextView) Host.find(id, n)).getText().toString();
    }

    /** The page in front (US region), with coins for `orders` orders of the commodity it picked; that one. */
    public static Commoditys openPage(int orders) {
        // results of earlier orders are not this test's business (game mode shows only newer ones)
        SharedPreferencesUtil.setParam(Host.app(), "order_list_time", System.currentTimeMillis());
        Host.start();
        // Null activity and listener: only the channel change itself is needed, and the settle
        // below waits for it.
        MainFun.getInstance().changeChannel(null, "310", null);
        Host.settle();
        UnityRequest.launchCash();
        Host.settle();
        Commoditys c = page().getSelectCommodity().getCommoditys();
        // For example, a price of 100 diamonds and 2 orders needs 200 coins before the page is
        // usable.
        if (UnityRequest.getUserCoin() < c.getDiamonds() * orders) {
            // The page is closed while coins are earned, then reopened so it shows the new
            // balance.
            Host.back();
            // Capped at 30 videos, so a backend that grants nothing cannot loop forever.
            for (int i = 0; i < 30 && UnityRequest.getUserCoin() < c.getDiamonds() * orders; i++) {
                UnityRequest.playRewardedVideo("reward", true);
                Host.settle();
            }
            UnityRequest.launchCash();
            Host.settle();
        }
        return c;
    }

    /** Next, an account, Confirm; the new order's id. */
    public static String withdraw() {
        // Requires the page with enough coins; the last id in the backend list is taken as the
        // order just made.
        Host.tap("btnNext", 0);
        Host.type("ui_inform_account", "me@example.com");
        Host.tap("ui_inform_submit", 0);
        List<String> ids = Host.backend().orderIds();
        return ids.get(ids.size() - 1);
    }

    /** Fails the orders (coins and chances come back), then back in review: no result to show in later tests. */
    public static void giveBack(String... ids) {
        for (String id : ids) {
            // Failing first returns the coins and chances; the state then goes back to 0 so no
            // result dialog appears later.
            Host.backend().setOrderState(id, 2, "");
            Host.backend().setOrderState(id, 0, "");
        }
    }

    @Test
    public void orderIsCreatedCoinsFallAndTheGameIsTold() {
        Commoditys c = openPage(1);
        // Every channel from WithdrawModel must appear in the page's texts as ": name" followed by
        // a newline.
        WithdrawModel.INSTANCE.getWithdrawList().forEach(ch -> assertTrue(Host.texts().contains(": " + ch.getChannel() + "\n")));
        assertTrue(page().getBinding().btnNext.isEnabled());
        double coins = UnityRequest.getUserCoin();
        int orders = Host.backend().orderIds().size();
        UnityPlayer.messages.clear();

        Host.tap("btnNext", 0);
        // Submitting an empty account must show the bad-email error and create no order.
        Host.tap("ui_inform_submit", 0);
        assertEquals(Host.app().getString(R.string.ui_inform_bad_email), text("ui_inform_error", 0));
        assertEquals(orders, Host.backend().orderIds().size());
        Host.type("ui_inform_account", "me@example.com");
        Host.tap("ui_inform_submit", 0);

        assertEquals(orders + 1, Host.backend().orderIds().size());
        // The balance is a double, so it is compared with a 0.001 tolerance.
        assertEquals(coins - c.getDiamonds(), UnityRequest.getUserCoin(), 0.001);
        // The game is told about the withdrawal, along with the commodity's newbie flag.
        assertTrue(UnityPlayer.messages.contains("Application HaveCompletedTX " + c.isNewbie()));
        assertTrue(Host.top() instanceof TestActivity);
        // Index orders is the order made by this test, since the list grew by exactly one.
        giveBack(Host.backend().orderIds().get(orders));
        Host.back();
    }

    @Test
    public void backendDownShowsTheEmptyStateAndRetryLoadsTheList() throws Exception {
        Host.start();
        WithdrawModel.INSTANCE.setReloadCommodity(true); // the cached list is out of date
        // The finally block restarts the backend so later tests are not left without it.
        Host.backend().stop();
        try {
            UnityRequest.launchCash();
            Host.settle();
            assertNotNull(Host.find("ll_empty", 0));
            assertNull(Host.find("ui_commodity_item", 0));
        } finally {
            Host.backend().restart();
        }
        // After the restart, retry loads the list, so the empty view goes away and the items
        // appear.
        assertTrue(Host.tap("retry", 0));
        assertNull(Host.find("ll_empty", 0));
        assertNotNull(Host.find("ui_commodity_item", 0));
        Host.back();
    }

    /** checkWithdraw: Next is on for times > 0 or -2 (unlimited), and only with coins for the price. */
    @Test
    public void nextNeedsTimesLeftAndCoins() {
        openPage(0);
        // Items 1 and 2 of the first group; a has its price set to 0 so that switching between the
        // two is possible however many coins are held.
        Commoditys a = page().getCommodityList().get(0).getCommoditys().get(1).getCommoditys();
        Commoditys b = page().getCommodityList().get(0).getCommoditys().get(2).getCommoditys();
        int aPrice = a.getDiamonds(), bPrice = b.getDiamonds(), bTimes = b.getTimes();
        a.setDiamonds(0);
        // Pairs of (times, price) expect Next to be on, on, off, off, off: -2 and 3 allow it, 0
        // and -1 do not, and one coin above the balance blocks even an unlimited item.
        for (int[] k : new int[][]{{-2, 0}, {3, 0}, {0, 0}, {-1, 0}, {-2, (int) UnityRequest.getUserCoin() + 1}}) {
            b.setTimes(k[0]);
            b.setDiamonds(k[1]);
            // Selecting a and then b makes the page recheck b with its new values.
            Host.tap("ui_commodity_item", 1);
            Host.tap("ui_commodity_item", 2);
            assertEquals((k[0] > 0 || k[0] == -2) && k[1] == 0, page().getBinding().btnNext.isEnabled());
        }
        // Restores the values, because these Commoditys objects belong to the page's list.
        a.setDiamonds(aPrice);
        b.setDiamonds(bPrice);
        b.setTimes(bTimes);
        Host.back();
    }

    /** E-mail channels take a valid e-mail, the others digits only; a refused entry sends nothing. */
    @Test
    public void accountCheckRefusesWhatTheChannelCannotTake() {
        Host.start();
        // A callback that does nothing, since only the form's validation is under test.
        WithdrawInformArActivity.WithdrawCallback none = new WithdrawInformArActivity.WithdrawCallback() {
            public void withdrawSuccess() {}
            public void withdrawFail() {}
            public void gapUpdate() {}
        };
        // Rows of channel, entry and expected error string name; null means the entry must be
        // sent.
        String[][] cases = {{"PayPal", "", "ui_inform_bad_email"}, {"PayPal", "me@example", "ui_inform_bad_email"},
                {"DANA", "0812-34", "ui_inform_bad_number"}, {"DANA", "081234", null}};
        for (String[] k : cases) {
            long sent = Host.backend().log().stream().filter(l -> l.startsWith("withdraw/apply")).count();
            // An empty Commoditys is enough, because only the account check is exercised.
            WithdrawInformArActivity.Companion.startTheActivity(Host.top(), new Commoditys(), new ChannelBean(k[0], "", ""), false, none);
            Host.settle();
            Host.type("ui_inform_account", k[1]);
            Host.tap("ui_inform_submit", 0);
            long now = Host.backend().log().stream().filter(l -> l.startsWith("withdraw/apply")).count();
            if (k[2] == null) {
                assertEquals(sent + 1, now); // sent; the backend knows no such commodity
            } else {
                // Looks the error string up by its name, and uses the entry as the assertion
                // message so a failing row can be identified.
                int id = Host.app().getResources().getIdentifier(k[2], "string", Host.app().getPackageName());
                assertEquals(k[1], Host.app().getString(id), text("ui_inform_error", 0));
                assertEquals(sent, now);
            }
            Host.back();
        }
    }
}
