/*
 * Shows the banner ad and then the native ad twice each through one helper, checking that the
 * second show adds no second container, that the container holds an IronSource banner layout at
 * the expected height pinned to its parent's bottom, and that destroy removes it.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nx.tools.shell.UnityRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.Host;

/** showBanner/destroyBanner and showNative/destroyNative on the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class BannerNativeTest {

    /** Shows twice: one container with a loaded ad, pinned to the bottom; destroy removes it. */
    private static void showTwiceThenDestroy(Runnable show, Runnable destroy, String id, int height) {
        // Host.start clears the activity stack and sets up a new main activity, so the container
        // is looked for in this test's window only.
        Host.start();
        show.run();
        Host.settle();
        show.run();
        Host.settle();
        View v = Host.find(id, 0);
        assertNotNull(v);
        assertNull(Host.find(id, 1));
        assertTrue(((ViewGroup) v).getChildAt(0) instanceof IronSourceBannerLayout);
        // The expected height is the caller's number: 50 for the banner, 100 for the native ad,
        // which is also the argument passed to showNative.
        assertEquals(height, v.getHeight());
        // Bottom equal to the parent's height means the container touches the parent's lower edge.
        assertEquals(((View) v.getParent()).getHeight(), v.getBottom());
        destroy.run();
        Host.settle();
        // find returns null once no visible view with this id is left in the front window.
        assertNull(Host.find(id, 0));
    }

    @Test
    public void bannerShowsAtTheBottomAndIsDestroyed() {
        showTwiceThenDestroy(UnityRequest::showBanner, UnityRequest::destroyBanner, "coin_banner_view", 50);
    }

    @Test
    public void nativeShowsAtTheBottomAndIsDestroyed() {
        showTwiceThenDestroy(() -> UnityRequest.showNative(100), UnityRequest::destroyNative, "coin_native_view", 100);
    }
}
