package com.hjq.util;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import com.ixdazo.app.coin.manager.CoinManager;

/**
 * Short system tones for the SDK's events, played only while the game has sounds on.
 * 1 reward dialog opened, 2 a withdrawal became possible, 3 reward granted, 6 withdrawal made.
 */
public class AudioUtils {
    private static final int DURATION_MS = 150;
    private static ToneGenerator toneGenerator;

    public static void playAudio(int type) {
        if (!CoinManager.getInstance().isAudioOn()) {
            return;
        }
        int tone;
        switch (type) {
            case 1:
                tone = ToneGenerator.TONE_PROP_BEEP;
                break;
            case 2:
                tone = ToneGenerator.TONE_PROP_ACK;
                break;
            case 3:
                tone = ToneGenerator.TONE_PROP_BEEP2;
                break;
            case 6:
                tone = ToneGenerator.TONE_CDMA_CONFIRM;
                break;
            default:
                tone = ToneGenerator.TONE_PROP_PROMPT;
                break;
        }
        try {
            synchronized (AudioUtils.class) {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                toneGenerator.startTone(tone, DURATION_MS);
            }
        } catch (RuntimeException e) {
            // A device without a free audio track stays silent.
            Log.w("AudioUtils", "tone failed: " + e.getMessage());
        }
    }
}
