/*
 * Calls the game's UnityRequest entry points after Host.start has run the login, and checks them
 * against the logged-in user from MainFun, Robolectric's vibrator and tone shadows, the log lines
 * under the "Analytics" tag, and the messages sent to the game in UnityPlayer.messages.
 */
package com.ixdazo.app.coin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Vibrator;

import com.google.gson.JsonSyntaxException;
import com.hjq.http.EasyConfig;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.mainfun.MainFun;
import com.nx.tools.shell.UnityRequest;
import com.twelve.olympians.poseidon.Poseidon;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import example.Host;

/** The game's other UnityRequest calls, done through CoinManager. */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    @Test
    public void queriesAnswerFromTheLoggedInUser() {
        Host.start();
        UserDetailBean user = MainFun.getInstance().getUserData();
        assertTrue(UnityRequest.isIBU());
        assertEquals(user.getUid(), UnityRequest.getUserId());
        // The coin total is a double, compared with a tolerance of 0.
        assertEquals(user.getTotalDiamond(), UnityRequest.getUserCoin(), 0);
        // Digits and rate come back as strings, so the user's numbers are turned into strings
        // before comparing.
        assertEquals(String.valueOf(user.getDigits()), UnityRequest.getNumberOfDigits());
        assertEquals(Locale.getDefault().getLanguage(), UnityRequest.getLanguage());
        assertEquals(String.valueOf(user.getRate()), UnityRequest.getRate());
        // at most the user's digits, rounded down, but not a sum's binary noise
        assertEquals("0.34", MainFun.getInstance().getMoneyByFormat(0.19 + 0.15, true));
    }

    @Test
    public void vibrateTakesMillisecondsAndRefusesANonNumber() {
        Host.start();
        // The argument is a string that is parsed as milliseconds, so "120" gives a 120 ms
        // vibration.
        UnityRequest.Vibrate("120");
        assertEquals(120, shadowOf(Host.app().getSystemService(Vibrator.class)).getMilliseconds());
        // A non-number is not caught, so the NumberFormatException reaches the caller.
        assertThrows(NumberFormatException.class, () -> UnityRequest.Vibrate("1s"));
    }

    @Test
    public void soundsPlayOnlyWhileAudioIsOn() {
        Host.start();
        // The shadow's list of played tones can already hold tones from start-up, so only the
        // change in its size is checked.
        int played = ShadowToneGenerator.getPlayedTones().size();
        UnityRequest.audioSwitch(false);
        CoinManager.getInstance().playAudio(2);
        // With audio off, playAudio(2) plays nothing; once audio is on again, the same call adds
        // exactly one tone.
        assertEquals(played, ShadowToneGenerator.getPlayedTones().size());
        UnityRequest.audioSwitch(true);
        CoinManager.getInstance().playAudio(2);
        assertEquals(played + 1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void eventsReachTheAnalyticsSink() {
        Host.start();
        UnityRequest.reportData("level_end", "level", "3");
        // The JSON body becomes a map whose number 1 is logged as 1.0.
        UnityRequest.reportBundle("shop", "{\"n\":1}");
        UnityRequest.report("quit");
        EasyConfig.getInstance().getExceptionListener().report("http_error", Map.of("code", 500));
        Poseidon.report("session", new Bundle());
        // All five sources are expected as messages under the same log tag; containsAll ignores
        // their order.
        List<String> logged = ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logged.toString(), logged.containsAll(List.of("level_end {level=3}", "shop {n=1.0}", "quit {}",
                "http_error {code=500}", "session {}")));
        // Malformed JSON throws JsonSyntaxException instead of being logged.
        assertThrows(JsonSyntaxException.class, () -> UnityRequest.reportBundle("shop", "{bad"));
    }

    /** forceIdChannel moves to Indonesia; forceArChannel's list picks a region (rows: US, AE, ID, IN). */
    @Test
    public void channelsChangeTheUsersRegionAndTellTheGame() {
        Host.start();
        // Cleared first so the contains checks only see messages from this test.
        UnityPlayer.messages.clear();
        UnityRequest.forceIdChannel();
        // The change is applied through the main looper, so it is settled before the language and
        // digits are read.
        Host.settle();
        assertTrue(UnityPlayer.messages.contains("Application ChangeIbu Rp"));
        assertEquals("id", UnityRequest.getLanguage());
        assertEquals("0", UnityRequest.getNumberOfDigits());

        UnityRequest.forceArChannel();
        Host.settle();
        // text1 is the platform's list-row id, and row 1 is AE, which sends AED and sets the rate
        // to "1".
        assertTrue(Host.tap("text1", 1));
        assertTrue(UnityPlayer.messages.contains("Application ChangeIbu AED"));
        assertEquals("1", UnityRequest.getRate());

        UnityRequest.forceArChannel();
        Host.settle();
        // Row 0 is US, which sends "$" and puts the rate back to MainFun's own rate.
        assertTrue(Host.tap("text1", 0));
        assertTrue(UnityPlayer.messages.contains("Application ChangeIbu $"));
        assertEquals(String.valueOf(MainFun.getInstance().getRate()), UnityRequest.getRate());
    }
}
