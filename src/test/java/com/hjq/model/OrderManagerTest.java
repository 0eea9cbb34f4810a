/*
 * Checks when OrderManager shows withdraw-result dialogs and how it sorts orders. Two end-to-end
 * tests place orders through the withdraw page, set their state on the test backend, and reopen
 * the page so the records load. Two rule tests fill OrderManager's order list directly and call
 * checkOrderState through check(), which records each run as a letter and a reload count. State is
 * shared across tests through SharedPreferences keys ("order_list_time", "evaluation_show",
 * "isWithdrawSuccess") and the EasyConfig singleton. Because some tests switch game mode off, the
 * @After method switches it back on.
 */
package com.hjq.model;

import static com.hjq.ui.fragment.WithdrawFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.ui.dialog.WithdrawFailDialog;
import com.hjq.ui.fragment.WithdrawFragmentTest;
import com.hjq.util.SPUtils;
import com.hjq.util.SharedPreferencesUtil;
import com.nx.tools.shell.UnityRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import example.Host;
import kotlin.Unit;

/** Order results after the records load: success (then rate), gift card and fail dialogs, each once. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

    /**
     * EasyConfig is a singleton that outlives the test, so a false left by one test would change
     * the dialogs the next test sees.
     */
    @After
    public void gameModeAgain() {
        EasyConfig.getInstance().setIsGame(true);
    }

    /** Opens the withdraw page (the records load) and tells which dialog shows over it. */
    private static Dialog reopen() {
        // Closing the current page first makes launchCash open a fresh page, which loads the
        // records again; the method returns null when no dialog is showing, which the assertNull
        // checks use to prove a result shows only once.
        Host.back();
        UnityRequest.launchCash();
        Host.settle();
        return Host.dialog();
    }

    @Test
    public void gameModeShowsSuccessThenRateGiftCardAndFailOnce() {
        WithdrawFragmentTest.openPage(2);
        // With this flag false, the test expects the rate prompt to follow the success dialog.
        SharedPreferencesUtil.setParam(Host.app(), "evaluation_show", false);
        String paid = WithdrawFragmentTest.withdraw();
        // Switches to the second channel tab, so the next order is the gift-card one whose code is
        // read later.
        Host.tap("ui_channel_tab", 1);
        String card = WithdrawFragmentTest.withdraw();

        // State 3 is the success state here, for the paid order.
        Host.backend().setOrderState(paid, 3, "");
        reopen();
        // ui_success_ok only exists on the success dialog, so a true result proves which dialog
        // showed.
        assertTrue(Host.tap("ui_success_ok", 0));
        assertTrue(Host.tap("ui_rate_later", 0));
        assertNull(reopen());
        Host.backend().setOrderState(card, 3, "");
        reopen();
        // Takes the code from the freshly loaded list, so the dialog must show that same order's
        // card code.
        String code = OrderManager.INSTANCE.getOrderList().stream().filter(o -> o.getOrderId().equals(card)).findFirst().get().getCardCode();
        assertEquals(code, text("dialogGiftDateOrCode", 0));
        assertTrue(Host.tap("close", 0));
        assertNull(reopen());
        // State 2 with errCode "3" is expected to show the transfer-failed message.
        Host.backend().setOrderState(card, 2, "3");
        reopen();
        assertEquals(Host.app().getString(R.string.withdraw_status_transfer_failed), text("failure_message", 0));
        assertTrue(Host.tap("iv_close", 0));
        assertNull(reopen());
        Host.back();
        // Returns both orders to review so later tests start with no pending results.
        WithdrawFragmentTest.giveBack(paid, card);
    }

    @Test
    public void otherModeShowsOneResultPerOrderMadeOnce() {
        WithdrawFragmentTest.openPage(1);
        EasyConfig.getInstance().setIsGame(false);
        // Starting the counter at 0, the test expects exactly one dialog, for the order made
        // below, and none on the second reopen.
        SPUtils.encode("isWithdrawSuccess", 0);
        String id = WithdrawFragmentTest.withdraw();
        // errCode "1" maps to the account-error message in this mode.
        Host.backend().setOrderState(id, 2, "1");
        reopen();
        assertEquals(Host.app().getString(R.string.withdraw_status_account_error), text("failure_message", 0));
        assertTrue(Host.tap("iv_close", 0));
        assertNull(reopen());
        Host.back();
        WithdrawFragmentTest.giveBack(id);
    }

    /**
     * An id ending in "U" marks the order as UNCLAIMED, which makes e.g. "g1U" a state-1 order
     * that still counts as a result.
     */
    private static OrderBean order(String id, int state, long modified) {
        OrderBean o = new OrderBean();
        o.setOrderId(id);
        o.setState(state);
        o.setThirdOrderPending(id.endsWith("U") ? "UNCLAIMED" : "");
        o.setLastModifyTime(modified);
        return o;
    }

    /** Runs checkOrderState n times; per run the dialog shown (F fail, S success, - none) and user reloads. */
    private static String check(int n) {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < n; i++) {
            int[] reloads = {0};
            OrderManager.INSTANCE.checkOrderState(() -> reloads[0]++);
            Dialog d = Host.dialog();
            seen.append(d == null ? "-" : d instanceof WithdrawFailDialog ? "F" : "S").append(reloads[0]).append(' ');
            // tap returns false when there is no ui_success_ok (a fail dialog), and that dialog is
            // then dismissed directly, so each run starts with nothing showing.
            if (d != null && !Host.tap("ui_success_ok", 0)) {
                d.dismiss();
            }
        }
        return seen.toString();
    }

    /** Game mode: orders changed since the last check; a success goes first; 2 and 4 reload the user. */
    @Test
    public void gameModeRules() {
        Host.start();
        SharedPreferencesUtil.setParam(Host.app(), "evaluation_show", true);
        long t = System.currentTimeMillis();
        // The last check is set 5 ms ago: orders modified at t-1 count as newer, while g2 at t-9
        // is older and ignored, so its state 2 triggers no reload.
        SharedPreferencesUtil.setParam(Host.app(), "order_list_time", t - 5);
        List<OrderBean> list = OrderManager.INSTANCE.getOrderList();
        list.clear();
        list.add(order("g2", 2, t - 9));
        // The state is the id's digits, e.g. "g10" gives 10 and "g1U" gives 1 with unclaimed.
        for (String id : new String[]{"g0", "g1", "g10", "g5", "g3", "g1U"}) {
            list.add(order(id, Integer.parseInt(id.replaceAll("\\D", "")), t - 1));
        }
        // Expected trace over the five newer orders: the success first, then two fail dialogs,
        // then nothing; none of them is state 2 or 4, so every reload count is 0.
        assertEquals("S0 F0 F0 -0 ", check(4));
        // A modify time one second in the future keeps g4 newer than any check time stored so far;
        // state 4 gives a fail dialog with one reload.
        list.add(order("g4", 4, System.currentTimeMillis() + 1000));
        assertEquals("F1 ", check(1));
    }

    /** Other mode: one dialog per run while the counter lasts, each order once; 2 and 4 reload the user. */
    @Test
    public void otherModeRules() {
        Host.start();
        EasyConfig.getInstance().setIsGame(false);
        // A prefix unique to this run keeps these ids apart from orders seen by earlier runs, so
        // none counts as already shown.
        String run = "o" + System.nanoTime() + "-";
        List<OrderBean> list = OrderManager.INSTANCE.getOrderList();
        list.clear();
        for (String s : new String[]{"0", "1", "1U", "2", "3", "4", "5", "10"}) {
            // The modify time is 0 for every order; the expected trace shows that time plays no
            // part in this mode.
            list.add(order(run + s, Integer.parseInt(s.replace("U", "")), 0));
        }
        // A counter of 6 allows six dialogs, one more than the five result orders below.
        SPUtils.encode("isWithdrawSuccess", 6);
        // Read in list order, the results are 1U F0, 2 F1, 3 S0, 4 F1 and 5 F0; states 0, 1 and 10
        // show nothing, so the sixth run shows nothing.
        assertEquals("F0 F1 S0 F1 F0 -0 ", check(6));
        // Each of the five dialogs used one count: 6 - 5 = 1.
        assertEquals(1, SPUtils.decodeInt("isWithdrawSuccess", 0));
        list.add(order(run + "x", 2, 0));
        SPUtils.encode("isWithdrawSuccess", 0);
        // With the counter at 0, even a new state-2 order shows nothing and reloads nothing.
        assertEquals("-0 ", check(1));
    }

    /** States 2 to 5 are completed, the others (0, 1, 10) in review. */
    @Test
    public void recordsSplitIntoInReviewAndCompleted() {
        WithdrawFragmentTest.openPage(1);
        String id = WithdrawFragmentTest.withdraw();
        Host.back();
        EasyConfig.getInstance().setIsGame(false); // no result dialogs while the back office plays
        SPUtils.encode("isWithdrawSuccess", 0);
        StringBuilder split = new StringBuilder();
        // Expected "RRRCCCC": states 0, 1 and 10 fall in review; 3, 5, 2 and 4 fall in completed,
        // and never in both.
        for (int state : new int[]{0, 1, 10, 3, 5, 2, 4}) {
            Host.backend().setOrderState(id, state, "");
            // The callback receives all, in-review and completed lists; it returns Unit.INSTANCE
            // because the parameter is a Kotlin function type.
            OrderManager.INSTANCE.getPageOrderList((LifecycleOwner) Host.top(), (all, review, done) -> {
                split.append(review.stream().anyMatch(o -> o.getOrderId().equals(id)) ? "R" : "")
                        .append(done.stream().anyMatch(o -> o.getOrderId().equals(id)) ? "C" : "");
                return Unit.INSTANCE;
            }, null);
            // Lets the load finish and the callback run before the next state is set.
            Host.settle();
        }
        assertEquals("RRRCCCC", split.toString());
        WithdrawFragmentTest.giveBack(id);
    }
}
