package com.hjq.ui.activity;

import static com.hjq.ui.fragment.WithdrawFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;

import com.hjq.http.R;
import com.hjq.ui.fragment.WithdrawFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.Host;

/** The page's balance card -> history tabs -> a row copies its id and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPageHistoryActivityTest {

    @Test
    public void tabsSplitTheOrdersAndARowCopiesItsIdAndOpensItsDetail() {
        WithdrawFragmentTest.openPage(2);
        String failed = WithdrawFragmentTest.withdraw();
        Host.tap("ui_channel_tab", 1);
        String inReview = WithdrawFragmentTest.withdraw();
        Host.backend().setOrderState(failed, 2, "");

        assertTrue(Host.tap("cardBase", 0)); // an order in review: that tab
        assertTrue(Host.tap("iv_close", 0)); // the failed order's result dialog shows over it
        assertEquals(inReview, text("orderId", 0));
        assertFalse(Host.texts().contains(failed));
        Host.tap("ui_tab_completed", 0);
        assertEquals(failed, text("orderId", 0));
        assertEquals(Host.app().getString(R.string.res_withdraw_failed), text("orderState", 0));

        Host.tap("copyOrderId", 0);
        ClipboardManager clipboard = Host.app().getSystemService(ClipboardManager.class);
        assertEquals(failed, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Host.tap("next", 0);
        assertTrue(Host.top() instanceof WithDrawInfoActivity);
        assertEquals(failed, text("tv_order_code", 0));
        Host.back();
        long loads = Host.backend().log().stream().filter(l -> l.startsWith("withdraw/items")).count();
        Host.back(); // the orders changed while it was open: the page reloads its list
        assertEquals(loads + 1, Host.backend().log().stream().filter(l -> l.startsWith("withdraw/items")).count());
        Host.back();
        WithdrawFragmentTest.giveBack(failed, inReview);
    }
}
