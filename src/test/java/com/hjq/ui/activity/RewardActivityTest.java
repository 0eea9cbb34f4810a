/*
 * Walks the showDialog codes from the game side: code 0 opens a recommend dialog with a
 * percentage, code 1 opens RewardActivity, and both of their buttons lead to TestActivity. Code 7
 * is expected to open nothing.
 */
package com.hjq.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.nx.tools.shell.UnityRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.Host;

/** showDialog(0) -> RecommendDialog, showDialog(1) -> RewardActivity; their buttons open the withdraw page. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    @Test
    public void rewardPagesShowTheProgressAndOpenTheWithdrawPage() {
        Activity main = Host.start();
        UnityRequest.showDialog(0);
        Host.settle();
        // The (?s) flag lets .* cross the newlines in the dump of texts.
        assertTrue(Host.texts().matches("(?s).*ui_recommend_percent: \\d+%.*"));
        // The dialog is held before the close tap so that isShowing can be checked afterwards.
        Dialog dialog = Host.dialog();
        Host.tap("ui_close", 0);
        assertFalse(dialog.isShowing());
        UnityRequest.showDialog(0);
        Host.settle();
        Host.tap("ui_recommend_withdraw", 0);
        assertTrue(Host.top() instanceof TestActivity);
        Host.back();

        // Opens again after Host.back, so the reward page starts from the main activity.
        UnityRequest.showDialog(1);
        Host.settle();
        assertTrue(Host.top() instanceof RewardActivity);
        assertTrue(Host.texts().contains("withdrawMessage: "));
        Host.tap("getBtn", 0);
        assertTrue(Host.top() instanceof TestActivity);
        Host.back();
        Host.tap("back", 0);
        // Same instance, not merely the same class: the back button returns to the original
        // activity.
        assertSame(main, Host.top());

        UnityRequest.showDialog(7);
        Host.settle();
        // An unknown code leaves the main activity on top.
        assertSame(main, Host.top());
    }
}
