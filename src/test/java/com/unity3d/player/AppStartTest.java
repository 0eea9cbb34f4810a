/*
 * Starts the app from cleared game messages, then checks that start-up sent a login request to the
 * backend, told the game GoogleLoginCallback with the money unit, and left both the user data and
 * the first withdraw item loaded.
 */
package com.unity3d.player;

import static org.junit.Assert.assertTrue;

import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.Host;

/** App -> CoinManager.initData -> main activity -> CoinRewardManager.init -> login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainActivityLogsTheUserInAndLoadsTheWithdrawItems() {
        // Clearing before start means the callback found below came from this start.
        UnityPlayer.messages.clear();
        Host.start();

        // The backend keeps a log of each request it received, and login is looked for by its
        // path.
        assertTrue(Host.backend().log().stream().anyMatch(l -> l.contains("user/login")));
        assertTrue(UnityPlayer.messages.contains("Application GoogleLoginCallback " + MainFun.getInstance().getMoneyUnit()));
        assertTrue(MainFun.getInstance().getUserData() != null);
        assertTrue(WithdrawModel.INSTANCE.getFirstWithdrawCommodity() != null);
    }
}
