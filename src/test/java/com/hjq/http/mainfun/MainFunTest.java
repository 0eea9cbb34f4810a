/*
 * Drives two MainFun requests through the Host's test backend and checks what reaches the caller.
 * The listener() helper records each result or exception only when its callback runs on the main
 * looper, and a marker string otherwise. Each test starts the host, fires one request, settles
 * pending work, and then reads the single recorded answer. One test checks that a reloaded user
 * matches the logged-in uid and currency. The other checks that a refused channel change arrives
 * as a ResultException and is logged to analytics.
 */
package com.hjq.http.mainfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import example.Host;

/** The request protocol: encrypted request to the backend, decrypted answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MainFunTest {
    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list that
     * both callbacks of its listener append to.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Typed by the call site's expected HttpData payload, so one helper serves both reloadUser and
     * changeChannel.
     */
    private <T> OnHttpListener<HttpData<T>> listener() {
        return new OnHttpListener<HttpData<T>>() {
            @Override
            public void onSucceed(HttpData<T> result) {
                // On a background thread the string is stored instead of the result, so the later
                // cast to HttpData throws and the test fails.
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off main thread");
            }

            @Override
            public void onFail(Exception e) {
                // The same marker string makes the ResultException cast in the failure test throw
                // when the callback is off the main thread.
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? e : "off main thread");
            }
        };
    }

    @Test
    public void userComesBackFromTheBackendOnTheMainThread() {
        UnityPlayerActivity activity = Host.start();
        String uid = MainFun.getInstance().getUid(), unit = MainFun.getInstance().getMoneyUnit();
        MainFun.getInstance().reloadUser(activity, listener());
        // Runs the queued network and main-looper work so the callback has fired before the size
        // check.
        Host.settle();

        // Exactly one entry: one callback, not both, and not repeated.
        assertEquals(1, answers.size());
        @SuppressWarnings("unchecked")
        HttpData<UserDetailBean> answer = (HttpData<UserDetailBean>) answers.get(0);
        // the same user as the login made, with the backend's currency for it
        assertTrue(uid.matches("\\d+"));
        assertEquals(uid, answer.getData().getUid());
        assertEquals(unit, answer.getData().getMoneyUnit());
    }

    @Test
    public void failingAnswerReachesOnFailAsResultException() {
        UnityPlayerActivity activity = Host.start();
        // A null activity is not used here; "999" is a channel code the backend is expected to
        // refuse.
        MainFun.getInstance().changeChannel(activity, "999", listener());
        Host.settle();

        assertEquals(1, answers.size());
        // 2005 "Unknown channel": the backend read the channel code from the encrypted body
        ResultException e = (ResultException) answers.get(0);
        assertEquals(2005, e.getCode());
        assertEquals("Unknown channel", e.getMessage());
        // the failure reaches the analytics sink with the request's API path
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.startsWith("http_error") && l.msg.contains("api=user/changeChannel")));
    }
}
