/*
 * Opens WithDrawInfoActivity for built OrderBean values and reads its views. One test walks
 * states, error codes and channels against the expected texts and buttons. The other checks that a
 * gift card shows its code and that the exchange button loads the card link in WebviewActivity.
 * Each opened page is closed again so that the next open starts from the host.
 */
package com.hjq.ui.activity;

import static com.hjq.ui.fragment.WithdrawFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.Host;

/** The order detail per state, and its exchange link to the web page. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawInfoActivityTest {

    /**
     * The id combines the state and errCode so each case differs; the currency "$" and amount 1
     * give amount texts such as "$1(...)".
     */
    private static OrderBean order(int state, String errCode, String channel) {
        OrderBean o = new OrderBean();
        o.setOrderId("W" + state + errCode);
        o.setState(state);
        o.setErrCode(errCode);
        o.setChannel(channel);
        o.setCurrencyCode("$");
        o.setMoneyNumber(1);
        return o;
    }

    private static void open(OrderBean o) {
        WithDrawInfoActivity.startActivityByInfo(Host.top(), o);
        Host.settle();
    }

    private static String s(int id) {
        return Host.app().getString(id);
    }

    @Test
    public void eachStateShowsItsTexts() {
        Host.start();
        // Each row holds the order, the view id to read and the expected text, e.g. state 0 shows
        // "$1(" plus the Pending string plus ")".
        Object[][] cases = {
                {order(0, "", "PayPal"), "tv_amount", "$1(" + s(R.string.Pending) + ")"},
                {order(3, "", "PayPal"), "tv_order_time", s(R.string.once_work_day)},
                {order(4, "3", "PayPal"), "tv_message", s(R.string.withdraw_status_transfer_failed)},
                {order(4, "1", "PayPal"), "tv_amount", "$1(" + s(R.string.with_draw_state_return) + ")"},
                {order(5, "", "PayPal"), "tv_message", s(R.string.malicious_message)},
                {order(10, "", "PayPal"), "tv_amount", "$1(" + s(R.string.with_draw_state_deduct) + ")"}};
        for (Object[] k : cases) {
            open((OrderBean) k[0]);
            assertEquals(k[2], text((String) k[1], 0));
            // Closes the detail so the next open starts from the host again.
            Host.back();
        }
        // a failed order's "fill in again" button closes the page
        open(order(4, "", "PayPal"));
        assertTrue(Host.tap("tv_down_btn", 0));
        // The fill-in-again button has closed the page, so it is no longer on top.
        assertFalse(Host.top() instanceof WithDrawInfoActivity);
        OrderBean unclaimed = order(1, "", "PayPal");
        // A state-1 order flagged UNCLAIMED shows the unclaimed message and the status "sent".
        unclaimed.setThirdOrderPending("UNCLAIMED");
        open(unclaimed);
        assertEquals(s(R.string.status_unclaimed), text("tv_message", 0));
        assertEquals(s(R.string.sent), text("tv_status", 0));
        Host.back();
        // paytm failures show the paytm help; an unknown code no message
        open(order(2, "", "Paytm"));
        assertNotNull(Host.find("view_error_paytm", 0));
        assertNull(Host.find("tv_message", 0));
        // The back icon closes the detail page as well.
        assertTrue(Host.tap("iv_back", 0));
        assertFalse(Host.top() instanceof WithDrawInfoActivity);
    }

    @Test
    public void giftCardShowsItsCodeAndExchangeOpensTheWebPage() {
        Host.start();
        OrderBean card = order(3, "", "Amazon");
        card.setCardType(1);
        card.setCardCode("AB12CD34");
        // The link points at the test backend so the WebView load can be checked.
        card.setCardLink(Host.backend().url() + "page/redeem-AB12CD34");
        // 86400000 ms is 24 hours, so the card is still valid.
        card.setCardValidity(System.currentTimeMillis() + 86400000);
        open(card);
        assertEquals("AB12CD34", text("giftCardExpiredDateOrCode", 0));
        // A gift card hides the state card view.
        assertNull(Host.find("stateCard", 0));

        assertTrue(Host.tap("tv_down_btn", 0));
        assertTrue(Host.top() instanceof WebviewActivity);
        assertEquals(s(R.string.exchange), text("tv_title", 0));
        // Robolectric's shadow records the URL the WebView was asked to load.
        assertEquals(card.getCardLink(), shadowOf((WebView) Host.find("webview", 0)).getLastLoadedUrl());
        assertTrue(Host.tap("iv_back", 0));
        // Back from the web page returns to the detail, not to the host.
        assertTrue(Host.top() instanceof WithDrawInfoActivity);
        Host.back();
    }
}
